/*
 * Carries one click's point value from client to server. There the value is clamped to
 * 0..MAX_CLICK_POINTS and passed to BeamClashManager.playerClicked with the sending player.
 * sendData writes the single int that receiveData reads back, and the no-argument constructor
 * leaves points at 0.
 */
package synelix.npcs.controllers.beamclash.network;

import io.netty.buffer.ByteBuf;

import java.io.IOException;

import synelix.npcs.controllers.beamclash.BeamClashManager;
import synelix.npcs.network.AbstractPacket;
import synelix.npcs.network.PacketChannel;
import synelix.npcs.network.PacketHandler;
import synelix.npcs.network.enums.EnumPlayerPacket;

import net.minecraft.entity.player.EntityPlayer;

public class PacketBeamClashClick extends AbstractPacket {

    private static final int MAX_CLICK_POINTS = 100;

    private int points;

    public PacketBeamClashClick(int points) {
        this.points = points;
    }

    public PacketBeamClashClick() {
    }

    @Override
    public Enum getType() {
        return EnumPlayerPacket.BEAM_CLASH_CLICK;
    }

    @Override
    public PacketChannel getChannel() {
        return PacketHandler.PLAYER_PACKET;
    }

    @Override
    public void sendData(ByteBuf out) throws IOException {
        out.writeInt(points);
    }

    @Override
    public void receiveData(ByteBuf in, EntityPlayer player) throws IOException {
        int points = in.readInt();

        // The clamp applies to the received value, not the field. For example, 250 becomes 100 and
        // -5 becomes 0.
        if (points < 0) {
            points = 0;
        } else if (points > MAX_CLICK_POINTS) {
            points = MAX_CLICK_POINTS;
        }

        BeamClashManager.playerClicked(player, points);
    }
}
