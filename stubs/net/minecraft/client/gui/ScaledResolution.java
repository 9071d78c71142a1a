// Stand-in for Minecraft 1.7.10's ScaledResolution, with the automatic GUI scale.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int scaledWidth;
    private final int scaledHeight;

    /**
     * Ignores mc, so the scale is always automatic, unlike the game's GUI scale option.
     */
    public ScaledResolution(Minecraft mc, int width, int height) {
        int factor = 1;
        while (width / (factor + 1) >= 320 && height / (factor + 1) >= 240) factor++;
        this.scaledWidth = (width + factor - 1) / factor;
        this.scaledHeight = (height + factor - 1) / factor;
    }

    public int func_78326_a() {
        return scaledWidth;
    }

    public int func_78328_b() {
        return scaledHeight;
    }
}
