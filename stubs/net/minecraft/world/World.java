// Stand-in for Minecraft 1.7.10's World: its entity list and id lookup. updateEntities ticks each
// live entity and then drops the dead ones.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;

public class World {
    public final List<Entity> field_72996_f = new ArrayList<>();
    public boolean field_72995_K;
    protected final Map<Integer, Entity> entitiesById = new HashMap<>();

    public Entity func_73045_a(int id) {
        return entitiesById.get(id);
    }

    /**
     * Always adds and returns true, while the game's world can refuse an entity whose chunk is not
     * loaded.
     */
    public boolean func_72838_d(Entity entity) {
        field_72996_f.add(entity);
        entitiesById.put(entity.func_145782_y(), entity);
        return true;
    }

    public void func_72939_s() {
        for (Entity entity : new ArrayList<>(field_72996_f)) {
            if (!entity.field_70128_L) entity.func_70071_h_();
        }
        for (Iterator<Entity> it = field_72996_f.iterator(); it.hasNext(); ) {
            Entity entity = it.next();
            if (entity.field_70128_L) {
                it.remove();
                entitiesById.remove(entity.func_145782_y(), entity);
            }
        }
    }
}
