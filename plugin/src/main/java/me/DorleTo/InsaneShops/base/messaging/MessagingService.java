package me.DorleTo.InsaneShops.base.messaging;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps registered listeners in insertion order and passes each decoded incoming message to all of
 * them; the platform subclasses decode the channel bytes and then call onReceive.
 */
public class MessagingService {

    private List<MessagingListener> listeners;

    public MessagingService(){
        this.listeners = new ArrayList<>();
    }

    public void register(MessagingListener listener){
        this.listeners.add(listener);
    }

    protected void onReceive(String message){
        listeners.forEach(listener -> listener.onMessage(message));
    }

}
