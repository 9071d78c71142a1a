// Stand-in for Minecraft 1.7.10's EntityClientPlayerMP: the local player of the client.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.stats.StatFileWriter;
import net.minecraft.util.Session;
import net.minecraft.world.World;

public class EntityClientPlayerMP extends EntityPlayer {
    /**
     * Ignores mc, netHandler and stats, which the game's class keeps.
     */
    public EntityClientPlayerMP(Minecraft mc, World world, Session session, NetHandlerPlayClient netHandler, StatFileWriter stats) {
        super(world, session.func_148256_e());
    }
}
