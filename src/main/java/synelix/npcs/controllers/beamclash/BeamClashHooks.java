package synelix.npcs.controllers.beamclash;

import synelix.npcs.entity.EntityEnergyProjectile;

/**
 * Hook dedicated to Beam Clash damage.
 *
 * KEY RULE:
 * - If a provider is registered, we use that damage.
 * - If nothing is registered, we fall back to the projectile's normal damage.
 */
public class BeamClashHooks {

    /**
     * Null means no provider is registered, so getDamage falls back to the projectile's own
     * damage. A later assignment replaces an earlier one.
     */
    public static IBeamClashDamageProvider provider;

    /**
     * Calculates the damage the beam should have during Beam Clash.
     */
    public static float getDamage(EntityEnergyProjectile projectile) {
        // If a provider was registered, use it!
        if (provider != null) return provider.getBeamClashDamage(projectile);

        // Fallback is simple: whatever the projectile already has.
        return projectile.getDamage();
    }
}
