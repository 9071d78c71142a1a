package synelix.npcs.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/**
 * An energy beam whose head flies at its own speed and grows when it wins a clash.
 */
public class EntityAbilityBeam extends EntityEnergyProjectile {

    private final double speed;
    private float headSize;

    public EntityAbilityBeam(World world, Entity owner, float damage, double speed, float headSize) {
        super(world, owner, damage);
        this.speed = speed;
        this.headSize = headSize;
    }

    public float getSize() {
        return headSize;
    }

    public void setHeadSize(float headSize) {
        this.headSize = headSize;
    }

    public double getSpeed() {
        return speed;
    }

    // The beam's head stands at the clash point
    public void setClashPosition(double x, double y, double z) {
        func_70107_b(x, y, z);
    }
}
