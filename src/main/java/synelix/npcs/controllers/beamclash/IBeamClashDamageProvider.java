package synelix.npcs.controllers.beamclash;

import synelix.npcs.entity.EntityEnergyProjectile;

/**
 * Contract for damage injection.
 *
 * Implement this interface and register it in BeamClashHooks to supply
 * the damage a beam should have during Beam Clash.
 */
public interface IBeamClashDamageProvider {
    /**
     * The result replaces the projectile's damage. A value of zero or less stops a clash from
     * starting.
     */
    float getBeamClashDamage(EntityEnergyProjectile projectile);
}
