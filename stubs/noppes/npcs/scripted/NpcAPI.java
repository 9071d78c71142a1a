// Stand-in for CustomNPC+'s NpcAPI: the global stored data, and the scripting view of an NPC.
package noppes.npcs.scripted;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import noppes.npcs.entity.EntityNPCInterface;

public class NpcAPI {
    private static final NpcAPI instance = new NpcAPI();

    private final Map<String, Object> storedData = new HashMap<>();

    public static NpcAPI Instance() {
        return instance;
    }

    public Object getStoredData(String key) {
        return storedData.get(key);
    }

    public void setStoredData(String key, Object value) {
        storedData.put(key, value);
    }

    public Object getIEntity(Entity entity) {
        return entity instanceof EntityNPCInterface ? entity : null;
    }
}
