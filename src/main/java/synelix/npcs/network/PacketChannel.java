package synelix.npcs.network;

import cpw.mods.fml.common.network.FMLEventChannel;

/**
 * One FML channel of this mod, with its packet classes in the order of their type enum.
 */
public class PacketChannel {

    public final String name;
    final Class<? extends AbstractPacket>[] packets;
    FMLEventChannel channel;

    @SafeVarargs
    public PacketChannel(String name, Class<? extends AbstractPacket>... packets) {
        this.name = name;
        this.packets = packets;
    }
}
