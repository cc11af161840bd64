package me.DorleTo.InsaneShops.tpl.translations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;

/**
 * Fills the %1, %2, ... markers of a text and can break it into lore lines.
 */
public class TranslationOptions {

    private String text;
    private List<String> vars = new ArrayList<>();

    public TranslationOptions(String text) {
        this.text = text;
    }

    public TranslationOptions vars(String... values) {
        vars.addAll(Arrays.asList(values));
        return this;
    }

    public String get() {
        String output = text;

        // Highest first, so %1 does not eat the start of %10.
        for (int i = vars.size(); i > 0; i--)
            output = output.replace("%" + i, vars.get(i - 1));

        return output;
    }

    /**
     * Splits the text at spaces into lines of at most about width visible characters, each
     * starting with colour.
     */
    public String[] asTextBlock(int width, String colour) {
        List<String> lines = new ArrayList<>();
        String line = "";

        for (String word : get().split(" ")) {
            if (!line.isEmpty() && ChatColor.stripColor(line + " " + word).length() > width) {
                lines.add(colour + line);
                line = word;
            } else {
                line = line.isEmpty() ? word : line + " " + word;
            }
        }
        lines.add(colour + line);

        return lines.toArray(new String[0]);
    }
}
