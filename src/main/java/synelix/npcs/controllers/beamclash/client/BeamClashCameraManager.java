package synelix.npcs.controllers.beamclash.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.multiplayer.WorldClient;

/**
 * Creates a second invisible player and uses it as the view entity,
 * so the camera can be placed away from the real player.
 */
public final class BeamClashCameraManager {
    private static EntityOtherPlayerMP cameraEntity;
    private static boolean active;

    private BeamClashCameraManager() {
    }

    // initializes camera
    public static void start(double x, double y, double z, float yaw, float pitch) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null) return;
        // A second start while active is ignored, so only one camera entity exists at a time.
        if (active) return;

        WorldClient world = mc.field_71441_e;
        cameraEntity = new EntityOtherPlayerMP(world, mc.field_71439_g.func_146103_bH());
        cameraEntity.field_70145_X = true;
        cameraEntity.func_82142_c(true);
        cameraEntity.func_70080_a(x, y, z, yaw, pitch);
        // stop() removes the entity by this same fixed id, so the two values must stay equal.
        world.func_73027_a(-8000, cameraEntity);

        mc.field_71451_h = cameraEntity;
        active = true;
    }

    // restores the player's own view and removes the camera entity
    public static void stop() {
        Minecraft mc = Minecraft.func_71410_x();
        if (!active) return;

        // The view is handed back to the local player before the camera entity is removed.
        mc.field_71451_h = mc.field_71439_g;
        if (cameraEntity != null) {
            mc.field_71441_e.func_73028_b(-8000);
            cameraEntity = null;
        }

        active = false;
    }

    public static boolean isActive() {
        return active;
    }
}
