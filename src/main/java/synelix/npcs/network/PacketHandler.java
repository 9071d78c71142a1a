/*
 * Opens one event-driven FML channel per PacketChannel and moves packets through it. encode writes
 * the packet type's ordinal as an int and then lets the packet write its own data. receive reads
 * that int back as an index into the channel's class array, creates that class through its
 * no-argument constructor and lets it read the rest. Client-bound packets arrive through
 * onClientPacket with the client's own player, and server-bound ones through onServerPacket with
 * the player of the sending connection. The constructor must run before any send, since it fills
 * each PacketChannel's channel field.
 */
package synelix.npcs.network;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import synelix.npcs.controllers.beamclash.network.PacketBeamClashClick;
import synelix.npcs.controllers.beamclash.network.PacketBeamClashOpen;
import synelix.npcs.controllers.beamclash.network.PacketBeamClashResult;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import noppes.npcs.LogWriter;

/**
 * Sends each packet as its type's ordinal followed by its data, and on receipt creates the packet
 * of that type and hands it the receiving side's player.
 */
public class PacketHandler {

    /**
     * Set by SynelixNpcs.init and null until then; both send methods are reached through it.
     */
    public static PacketHandler Instance;

    // Server to client, in the order of EnumDataPacket
    public static final PacketChannel DATA_PACKET = new PacketChannel("SynelixData", PacketBeamClashOpen.class, PacketBeamClashResult.class);
    // Client to server, in the order of EnumPlayerPacket
    public static final PacketChannel PLAYER_PACKET = new PacketChannel("SynelixPlayer", PacketBeamClashClick.class);

    public PacketHandler() {
        for (PacketChannel packetChannel : new PacketChannel[] {DATA_PACKET, PLAYER_PACKET}) {
            // Until this runs, a PacketChannel's channel field is null, and sending on it throws a
            // NullPointerException.
            packetChannel.channel = NetworkRegistry.INSTANCE.newEventDrivenChannel(packetChannel.name);
            packetChannel.channel.register(this);
        }
    }

    public void sendToPlayer(AbstractPacket packet, EntityPlayerMP player) {
        FMLProxyPacket proxy = encode(packet);
        if (proxy != null) packet.getChannel().channel.sendTo(proxy, player);
    }

    public void sendToServer(AbstractPacket packet) {
        FMLProxyPacket proxy = encode(packet);
        if (proxy != null) packet.getChannel().channel.sendToServer(proxy);
    }

    @SubscribeEvent
    public void onClientPacket(FMLNetworkEvent.ClientCustomPacketEvent event) {
        receive(DATA_PACKET, event.packet.payload(), Minecraft.func_71410_x().field_71439_g);
    }

    @SubscribeEvent
    public void onServerPacket(FMLNetworkEvent.ServerCustomPacketEvent event) {
        receive(PLAYER_PACKET, event.packet.payload(), event.handler.field_147369_b);
    }

    private FMLProxyPacket encode(AbstractPacket packet) {
        ByteBuf buffer = Unpooled.buffer();
        // The ordinal doubles as the index into the channel's class array. Reordering
        // EnumDataPacket or EnumPlayerPacket without reordering the classes in DATA_PACKET or
        // PLAYER_PACKET makes the receiver build the wrong packet.
        buffer.writeInt(packet.getType().ordinal());
        try {
            packet.sendData(buffer);
        } catch (Exception e) {
            LogWriter.error("Error sending packet " + packet.getType() + ": " + e);
            // A packet whose sendData throws is logged and dropped, and both callers then send
            // nothing.
            return null;
        }
        return new FMLProxyPacket(buffer, packet.getChannel().name);
    }

    private void receive(PacketChannel packetChannel, ByteBuf in, EntityPlayer player) {
        try {
            // An ordinal outside the array, a class without an accessible no-argument constructor
            // and a buffer that ends early all land in the catch below.
            AbstractPacket packet = packetChannel.packets[in.readInt()].newInstance();
            packet.receiveData(in, player);
        } catch (Exception e) {
            LogWriter.error("Error reading packet on " + packetChannel.name + ": " + e);
        }
    }
}
