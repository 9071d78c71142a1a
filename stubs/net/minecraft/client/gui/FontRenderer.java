// Stand-in for Minecraft 1.7.10's FontRenderer (a renderer): it draws nothing and keeps each drawn
// text, in order, for the host to read. Every character is 6 pixels wide.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public final List<String> drawn = new ArrayList<>();

    public int func_78261_a(String text, int x, int y, int colour) {
        drawn.add(text);
        return x + func_78256_a(text);
    }

    public int func_78256_a(String text) {
        return text.length() * 6;
    }
}
