package me.DorleTo.InsaneShops.tpl.gui.guiEvents;

/**
 * Something that happened on a screen.
 */
public abstract class GUIEvent {
}
