/*
 * Sends one player's beam clash HUD state from server to client, both for graded clicks and for
 * plain updates. receiveData must read the fields in exactly the order sendData writes them. On
 * the client, a set finished flag closes the HUD, a non-negative result shows the click rating
 * with its points, and the scores are always applied.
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

public class PacketBeamClashResult extends AbstractPacket {

    private float progress;
    private boolean finished;
    /**
     * Holds the rank ordinal as a byte, or -1 for an update without a rating.
     */
    private byte result;
    private int points;
    private int playerScore;
    private int enemyScore;

    public PacketBeamClashResult() {
    }

    public PacketBeamClashResult(float progress, boolean finished,
                                 byte result, int points, int playerScore, int enemyScore) {

        this.progress = progress;
        this.finished = finished;
        this.result = result;
        this.points = points;
        this.playerScore = playerScore;
        this.enemyScore = enemyScore;
    }

    @Override
    public Enum getType() {
        return EnumDataPacket.BEAM_CLASH_RESULT;
    }

    @Override
    public PacketChannel getChannel() {
        return PacketHandler.DATA_PACKET;
    }

    @Override
    public void sendData(ByteBuf out) throws IOException {

        // This order fixes the wire layout: a 4-byte float, a 1-byte boolean, 1 byte, then three
        // 4-byte ints, 18 bytes in all.
        out.writeFloat(progress);
        out.writeBoolean(finished);
        out.writeByte(result);
        out.writeInt(points);
        out.writeInt(playerScore);
        out.writeInt(enemyScore);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void receiveData(ByteBuf in, EntityPlayer player) throws IOException {

        float progress = in.readFloat();
        boolean end = in.readBoolean();
        byte result = in.readByte();
        int points = in.readInt();
        int playerScore = in.readInt();
        int enemyScore = in.readInt();

        // Closing comes first, but the rating and scores below are still applied afterwards.
        if (end) {
            BeamClashHud.INSTANCE.close();
        }

        // A negative result means a plain HUD update without a click rating
        if (result >= 0) {
            BeamClashHud.INSTANCE.showResult(result, points);
        }

        BeamClashHud.INSTANCE.setScores(playerScore, enemyScore);
    }
}
