package synelix.npcs.entity;

import synelix.npcs.controllers.beamclash.BeamClashManager;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/**
 * An energy projectile fired by its owner. It flies by its motion until its ticks pass its
 * maximum lifetime, and on the server it can start and drive a Beam Clash.
 */
public class EntityEnergyProjectile extends Entity {

    /**
     * Below this distance two beams start a clash, the same bound under which
     * BeamClash.isBeamClose keeps it going.
     */
    static final double CLASH_DISTANCE = 5.0;

    private final Entity owner;
    private final float damage;
    private int maxLifetime = 60;

    public EntityEnergyProjectile(World world, Entity owner, float damage) {
        super(world);
        this.owner = owner;
        this.damage = damage;
    }

    public Entity getOwnerEntity() {
        return owner;
    }

    public float getDamage() {
        return damage;
    }

    public int getMaxLifetime() {
        return maxLifetime;
    }

    public void setMaxLifetime(int maxLifetime) {
        this.maxLifetime = maxLifetime;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        if (!field_70170_p.field_72995_K) {
            BeamClash clash = BeamClashManager.getClash(this);
            if (clash != null) {
                // Beam A drives the clash once per tick. Once A is no longer ticked, B does, so a
                // clash whose other beam vanished still reaches finish().
                EntityEnergyProjectile beamA = clash.getBeamA();
                if (beamA == this || beamA.field_70128_L || !beamA.field_70170_p.field_72996_f.contains(beamA)) {
                    clash.update();
                }
            } else {
                for (Entity entity : field_70170_p.field_72996_f) {
                    if (entity instanceof EntityEnergyProjectile && entity != this && entity.func_70089_S()
                        && ((EntityEnergyProjectile) entity).getOwnerEntity() != owner
                        && func_70032_d(entity) < CLASH_DISTANCE
                        && BeamClashManager.tryStartClash(this, (EntityEnergyProjectile) entity)) {
                        break;
                    }
                }
            }
        }

        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);

        if (field_70173_aa > maxLifetime) {
            func_70106_y();
        }
    }
}
