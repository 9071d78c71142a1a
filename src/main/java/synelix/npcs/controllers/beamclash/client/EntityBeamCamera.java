package synelix.npcs.controllers.beamclash.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.stats.StatFileWriter;
import net.minecraft.world.World;

/**
 * Client player that never ticks or collides, made just to serve as a Beam Clash camera.
 */
public class EntityBeamCamera extends EntityClientPlayerMP {

    /**
     * The overrides below keep this player inert, so it can hold a fixed camera position.
     */
    public EntityBeamCamera(Minecraft mc, World world, NetHandlerPlayClient netHandler, StatFileWriter stats) {
        super(mc, world, mc.func_110432_I(), netHandler, stats);
    }

    @Override
    public boolean func_70089_S() {
        return true;
    }

    @Override
    public boolean func_70067_L() {
        return false;
    }

    /**
     * An empty update means the camera never moves on its own after being placed.
     */
    @Override
    public void func_70071_h_() {}

}
