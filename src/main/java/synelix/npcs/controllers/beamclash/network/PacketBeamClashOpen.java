/*
 * Tells a client to open the beam clash HUD. The server builds the packet with two ints, and
 * sendData writes them in the order A then B. The client-only receiveData reads them back in that
 * order and passes them to BeamClashHud.INSTANCE.open.
 */
package synelix.npcs.controllers.beamclash.network;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.netty.buffer.ByteBuf;

import java.io.IOException;

import synelix.npcs.controllers.beamclash.gui.BeamClashHud;
import synelix.npcs.network.AbstractPacket;
import synelix.npcs.network.PacketChannel;
import synelix.npcs.network.PacketHandler;
import synelix.npcs.network.enums.EnumDataPacket;

import net.minecraft.entity.player.EntityPlayer;

public class PacketBeamClashOpen extends AbstractPacket {
    private int projectileA, projectileB;

    public PacketBeamClashOpen() {
    }

    public PacketBeamClashOpen(int projA, int projB) {
        this.projectileA = projA;
        this.projectileB = projB;

    }

    @Override
    public Enum getType() {
        return EnumDataPacket.BEAM_CLASH_OPEN;
    }

    @Override
    public PacketChannel getChannel() {
        return PacketHandler.DATA_PACKET;
    }

    @Override
    public void sendData(ByteBuf out) throws IOException {
        // This write order must match the read order in receiveData, or A and B arrive swapped.
        out.writeInt(projectileA);
        out.writeInt(projectileB);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void receiveData(ByteBuf in, EntityPlayer player) throws IOException {
        int projA = in.readInt();
        int projB = in.readInt();


        BeamClashHud.INSTANCE.open(projA, projB);
    }
}
