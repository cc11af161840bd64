package me.DorleTo.InsaneShops.tpl.gui.guiEvents;

/**
 * The player closed the screen.
 */
public class CloseEvent extends GUIEvent {
}
