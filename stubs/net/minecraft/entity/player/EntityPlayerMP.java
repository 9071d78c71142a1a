// Stand-in for Minecraft 1.7.10's EntityPlayerMP: a player on the server, with his connection.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a;

    public EntityPlayerMP(World world, GameProfile profile) {
        super(world, profile);
    }
}
