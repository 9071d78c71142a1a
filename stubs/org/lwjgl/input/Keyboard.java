// Stand-in for LWJGL 2's Keyboard (a device): the host presses and releases keys through press.
package org.lwjgl.input;

public class Keyboard {
    public static final int KEY_G = 34;

    private static final boolean[] keysDown = new boolean[256];

    public static boolean isKeyDown(int key) {
        return keysDown[key];
    }

    public static void press(int key, boolean down) {
        keysDown[key] = down;
    }
}
