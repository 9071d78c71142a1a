package synelix.npcs.controllers.beamclash.gui;

import synelix.npcs.controllers.beamclash.network.PacketBeamClashOpen;
import synelix.npcs.controllers.beamclash.network.PacketBeamClashResult;
import synelix.npcs.entity.BeamClash;
import synelix.npcs.network.PacketHandler;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Server-side helper used when the Beam Clash UI needs to start or shut down.
 * It sends the client the beam ids of the fight and the current progress.
 */
public final class BeamClashGui {
    private BeamClashGui() {
    }

    public static void open(EntityPlayerMP player, BeamClash clash) {
        if (player == null || clash == null) return;

        PacketHandler.Instance.sendToPlayer(new PacketBeamClashOpen(clash.getBeamA().func_145782_y(), clash.getBeamB().func_145782_y()), player);
        // The flag is true only in close(), so this packet keeps the UI open. -1 is not a
        // BeamClashResult index.
        PacketHandler.Instance.sendToPlayer(new PacketBeamClashResult(clash.getNormalizedProgress(), false, (byte) -1, 0, 0, 0), player);
    }

    public static void close(EntityPlayerMP player) {
        if (player == null) return;

        // This is the same packet as open() sends, but with the flag set to true and zero
        // progress.
        PacketHandler.Instance.sendToPlayer(new PacketBeamClashResult(0, true, (byte) -1, 0, 0, 0), player);
    }
}
