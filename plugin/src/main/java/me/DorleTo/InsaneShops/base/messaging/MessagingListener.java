package me.DorleTo.InsaneShops.base.messaging;

/**
 * Callback for a text message received over the plugin channel; it is called once per message by
 * MessagingService.
 */
public interface MessagingListener {

    void onMessage(String message);

}
