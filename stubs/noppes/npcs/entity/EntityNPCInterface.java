// Stand-in for CustomNPC+'s NPC entity, which here is its own scripting view with its stored data.
package noppes.npcs.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;
import noppes.npcs.api.entity.ICustomNpc;

public class EntityNPCInterface extends EntityLivingBase implements ICustomNpc<EntityNPCInterface> {
    private final Map<String, Object> storedData = new HashMap<>();

    public EntityNPCInterface(World world) {
        super(world);
    }

    public boolean hasStoredData(String key) {
        return storedData.containsKey(key);
    }

    public Object getStoredData(String key) {
        return storedData.get(key);
    }

    public void setStoredData(String key, Object value) {
        storedData.put(key, value);
    }
}
