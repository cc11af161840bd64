package me.DorleTo.InsaneShops.base.animations;

/**
 * A text shown in colour for ticks ticks, then in otherColour for otherTicks ticks, repeating.
 */
public class Flashing {

    private String colour;
    private int ticks;
    private String otherColour;
    private int otherTicks;
    private String text;

    public Flashing(String colour, int ticks, String otherColour, int otherTicks, Object text) {
        this.colour = colour;
        this.ticks = ticks;
        this.otherColour = otherColour;
        this.otherTicks = otherTicks;
        this.text = text.toString();
    }

    public String getCurrentFrame() {
        long tick = System.currentTimeMillis() / 50 % (ticks + otherTicks);
        return (tick < ticks ? colour : otherColour) + text;
    }
}
