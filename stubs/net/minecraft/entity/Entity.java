// Stand-in for Minecraft 1.7.10's Entity: position, motion, rotation, id and the members the mod
// calls. Ids come from a counter, as in the game.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class Entity {
    private static int nextEntityID;

    private int entityId = nextEntityID++;
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public float field_70177_z;
    public float field_70125_A;
    public boolean field_70128_L;
    public boolean field_70145_X;
    public int field_70173_aa;
    private boolean invisible;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    public int func_145782_y() {
        return entityId;
    }

    public void func_145769_d(int id) {
        this.entityId = id;
    }

    public void func_70106_y() {
        this.field_70128_L = true;
    }

    /**
     * Only the coordinates change here, while the game also moves the bounding box.
     */
    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    public void func_70080_a(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        this.field_70177_z = yaw;
        this.field_70125_A = pitch;
    }

    public double func_70011_f(double x, double y, double z) {
        double dx = field_70165_t - x;
        double dy = field_70163_u - y;
        double dz = field_70161_v - z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public float func_70032_d(Entity entity) {
        return (float) func_70011_f(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
    }

    // 0.85 of the default height of 1.8
    public float func_70047_e() {
        return 1.8F * 0.85F;
    }

    public void func_82142_c(boolean invisible) {
        this.invisible = invisible;
    }

    /**
     * Only counts ticks, unlike the game's update.
     */
    public void func_70071_h_() {
        this.field_70173_aa++;
    }

    public boolean func_70089_S() {
        return !field_70128_L;
    }

    /**
     * False for all entities here, living ones included, while the game's living entities return
     * true until dead.
     */
    public boolean func_70067_L() {
        return false;
    }
}
