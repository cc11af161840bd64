package me.DorleTo.InsaneShops.base.animations;

/**
 * A text in one colour with a window of size characters in another colour moving across it, one
 * character per tick.
 */
public class WaveEffect {

    private String colour;
    private String waveColour;
    private int size;
    private String text;

    public WaveEffect(String colour, String waveColour, int size, Object text) {
        this.colour = colour;
        this.waveColour = waveColour;
        this.size = size;
        this.text = text.toString();
    }

    public String getCurrentFrame() {
        // The window's end runs from 0 to length + size - 1, so it enters and leaves the text.
        long end = System.currentTimeMillis() / 50 % (text.length() + size);

        StringBuilder frame = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            frame.append(i < end && i >= end - size ? waveColour : colour).append(text.charAt(i));
        }
        return frame.toString();
    }
}
