package me.DorleTo.InsaneShops.tpl.gui.guiEvents;

/**
 * An event on a button; these are the events a GUIItem receives.
 */
public abstract class GUIButtonEvent extends GUIEvent {
}
