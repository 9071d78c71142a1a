// Stand-in for Minecraft 1.7.10's TextureManager: a texture is the classpath file
// assets/<domain>/<path>; a missing one is reported once, as the game does.
package net.minecraft.client.renderer.texture;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Set<String> loaded = new HashSet<>();

    public void func_110577_a(ResourceLocation location) {
        String file = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        if (loaded.add(file) && TextureManager.class.getClassLoader().getResource(file) == null) {
            System.err.println("Failed to load texture: " + location);
        }
    }
}
