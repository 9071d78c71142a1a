// Stand-in for FML 1.7.10's FMLEventChannel. It delivers in-process: sendTo reaches the client side
// only for the player connected as the local client, sendToServer reaches the server side as him.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;

public class FMLEventChannel {
    private final EventBus eventBus = new EventBus();

    public void register(Object handler) {
        eventBus.register(handler);
    }

    public void sendTo(FMLProxyPacket packet, EntityPlayerMP player) {
        if (player.field_71135_a != null && player.field_71135_a == NetHandlerPlayServer.localClient) {
            eventBus.post(new FMLNetworkEvent.ClientCustomPacketEvent(packet, new NetHandlerPlayClient()));
        }
    }

    public void sendToServer(FMLProxyPacket packet) {
        if (NetHandlerPlayServer.localClient != null) {
            eventBus.post(new FMLNetworkEvent.ServerCustomPacketEvent(packet, NetHandlerPlayServer.localClient));
        }
    }
}
