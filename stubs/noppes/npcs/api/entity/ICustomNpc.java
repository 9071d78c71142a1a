// Stand-in for CustomNPC+'s ICustomNpc: an NPC's stored data, as scripts see it.
package noppes.npcs.api.entity;

public interface ICustomNpc<T> {
    boolean hasStoredData(String key);

    Object getStoredData(String key);

    void setStoredData(String key, Object value);
}
