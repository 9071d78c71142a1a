package synelix.npcs.controllers.beamclash;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import synelix.npcs.entity.BeamClash;
import synelix.npcs.entity.EntityEnergyProjectile;

import net.minecraft.entity.player.EntityPlayer;

import noppes.npcs.scripted.NpcAPI;

/**
 * Coordinates every active Beam Clash pair to avoid conflicts and double-processing.
 *
 * Rules:
 *  - Clashes only start when the stored data "KiClashOn" is a non-zero number.
 *  - If one beam deals at least twice the damage of the other, the weaker beam is removed
 *    and no clash starts.
 */
public final class BeamClashManager {
    /**
     * Maps each projectile id to the shared BeamClash instance.
     */
    private static final Map<Integer, BeamClash> ACTIVE = new ConcurrentHashMap<>();

    private BeamClashManager() {
    }

    /**
     * Whether the projectile is part of an active clash.
     */
    public static boolean isProjectileInClash(EntityEnergyProjectile projectile) {
        if (projectile == null) return false;
        return ACTIVE.containsKey(projectile.func_145782_y());
    }

    public static BeamClash getClash(EntityEnergyProjectile projectile) {
        if (projectile == null) return null;
        return ACTIVE.get(projectile.func_145782_y());
    }

    /**
     * Returns true only when a new clash is registered. Every rejection returns false, including
     * the case where the weaker beam is removed.
     */
    public static boolean tryStartClash(EntityEnergyProjectile beamA, EntityEnergyProjectile beamB) {
        Object raw = NpcAPI.Instance().getStoredData("KiClashOn");
        boolean clashEnabled = raw instanceof Number && ((Number) raw).intValue() != 0;
        if (!clashEnabled) return false;
        if (beamA == null || beamB == null) return false;
        if (beamA == beamB) return false;
        if (beamA.field_70128_L || beamB.field_70128_L) return false;
        // A beam can belong to at most one clash, so both beams must be free before they are
        // paired.
        if (isProjectileInClash(beamA)) return false;
        if (isProjectileInClash(beamB)) return false;

        float danoA = BeamClashHooks.getDamage(beamA);
        float danoB = BeamClashHooks.getDamage(beamB);
        // Zero or negative damage on either side blocks the clash. This also keeps the ratio test
        // below meaningful.
        if (danoA <= 0 || danoB <= 0) return false;

        // Example: 30 against 15 removes beamB because 30 >= 2 * 15. 30 against 16 starts a clash
        // instead.
        if (danoA >= danoB * 2f) {
            beamB.func_70106_y();
            return false;
        }
        if (danoB >= danoA * 2f) {
            beamA.func_70106_y();
            return false;
        }

        // Both ids map to the same instance, so either beam finds the clash and endClash can clear
        // both entries.
        BeamClash clash = new BeamClash(beamA, beamB);
        ACTIVE.put(beamA.func_145782_y(), clash);
        ACTIVE.put(beamB.func_145782_y(), clash);
        return true;
    }

    public static void endClash(BeamClash clash) {
        if (clash == null) return;
        ACTIVE.remove(clash.getBeamA().func_145782_y());
        ACTIVE.remove(clash.getBeamB().func_145782_y());
    }

    public static void playerClicked(EntityPlayer player, int points) {
        if (player == null) return;

        // Each clash appears twice in values(). Returning after the first match stops points being
        // added twice.
        for (BeamClash clash : ACTIVE.values()) {
            if (clash.getOwnerA() == player) {
                clash.addScoreA(points);
                return;
            }
            if (clash.getOwnerB() == player) {
                clash.addScoreB(points);
                return;
            }
        }
    }
}
