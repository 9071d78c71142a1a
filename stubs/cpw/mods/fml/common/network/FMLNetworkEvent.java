// Stand-in for FML 1.7.10's FMLNetworkEvent: a custom packet and the connection it came through.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.network.NetHandlerPlayServer;

/**
 * Unlike FML's, carries no network manager or reply packet.
 */
public class FMLNetworkEvent<T> extends Event {
    public final FMLProxyPacket packet;
    public final T handler;

    FMLNetworkEvent(FMLProxyPacket packet, T handler) {
        this.packet = packet;
        this.handler = handler;
    }

    public static class ClientCustomPacketEvent extends FMLNetworkEvent<NetHandlerPlayClient> {
        ClientCustomPacketEvent(FMLProxyPacket packet, NetHandlerPlayClient handler) {
            super(packet, handler);
        }
    }

    public static class ServerCustomPacketEvent extends FMLNetworkEvent<NetHandlerPlayServer> {
        ServerCustomPacketEvent(FMLProxyPacket packet, NetHandlerPlayServer handler) {
            super(packet, handler);
        }
    }
}
