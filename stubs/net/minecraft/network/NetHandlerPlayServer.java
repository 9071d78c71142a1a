// Stand-in for Minecraft 1.7.10's server-side connection of a player. The host has one client:
// the connection made last is the local client's.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer {
    public static NetHandlerPlayServer localClient;

    public final EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.field_147369_b = player;
        player.field_71135_a = this;
        localClient = this;
    }
}
