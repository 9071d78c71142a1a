package synelix.npcs;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.relauncher.Side;

import synelix.npcs.controllers.beamclash.gui.BeamClashHud;
import synelix.npcs.network.PacketHandler;

import net.minecraftforge.common.MinecraftForge;

/**
 * The mod: opens the packet channels, and on the client draws the Beam Clash HUD.
 */
@Mod(modid = SynelixNpcs.MODID, name = "Synelix NPCs", version = "1.0")
public class SynelixNpcs {

    public static final String MODID = "synelixnpcs";

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        PacketHandler.Instance = new PacketHandler();

        if (event.getSide() == Side.CLIENT) {
            MinecraftForge.EVENT_BUS.register(BeamClashHud.INSTANCE);
        }
    }
}
