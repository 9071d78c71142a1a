// Stand-in for Minecraft 1.7.10's WorldClient: the client's world, whose entities arrive by id.
package net.minecraft.client.multiplayer;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class WorldClient extends World {
    public WorldClient() {
        this.field_72995_K = true;
    }

    public void func_73027_a(int id, Entity entity) {
        entity.func_145769_d(id);
        func_72838_d(entity);
    }

    public Entity func_73028_b(int id) {
        Entity entity = entitiesById.remove(id);
        if (entity != null) {
            field_72996_f.remove(entity);
            entity.func_70106_y();
        }
        return entity;
    }
}
