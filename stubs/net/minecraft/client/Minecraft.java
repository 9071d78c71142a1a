// Stand-in for Minecraft 1.7.10's client: the one instance, its world, players, display and tools.
// The host (the example) sets the world and the players.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.Session;

public class Minecraft {
    private static final Minecraft theMinecraft = new Minecraft();

    public WorldClient field_71441_e;
    public EntityClientPlayerMP field_71439_g;
    public EntityLivingBase field_71451_h;
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public final FontRenderer field_71466_p = new FontRenderer();
    private final TextureManager textureManager = new TextureManager();
    private final Session session = new Session(new GameProfile(UUID.randomUUID(), "Player"));

    public static Minecraft func_71410_x() {
        return theMinecraft;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public Session func_110432_I() {
        return session;
    }
}
