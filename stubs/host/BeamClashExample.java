// The host's part, to try the mod: it plays Minecraft's client and server in one process. It loads
// the mod as FML would on the client side, spawns a player and an NPC that fire beams at each
// other, and runs the game loop in real time (20 ticks a second, one HUD frame a tick), pressing G
// now and then. Arguments: player's beam damage, NPC's beam damage, the NPC's stored
// "score_beamclash", the global stored "KiClashOn".
package host;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.relauncher.Side;

import synelix.npcs.SynelixNpcs;
import synelix.npcs.controllers.beamclash.BeamClashManager;
import synelix.npcs.entity.BeamClash;
import synelix.npcs.entity.EntityAbilityBeam;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.stats.StatFileWriter;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import noppes.npcs.entity.EntityNPCInterface;
import noppes.npcs.scripted.NpcAPI;

import org.lwjgl.input.Keyboard;

public class BeamClashExample {

    public static void main(String[] args) throws InterruptedException {
        // Damages default to 20 for the player and 15 for the NPC; text that isn't a number makes
        // parseFloat throw.
        float playerDamage = Float.parseFloat(args.length > 0 ? args[0] : "20");
        float npcDamage = Float.parseFloat(args.length > 1 ? args[1] : "15");

        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71441_e = new WorldClient();
        mc.field_71439_g = new EntityClientPlayerMP(mc, mc.field_71441_e, mc.func_110432_I(), new NetHandlerPlayClient(), new StatFileWriter());
        mc.field_71451_h = mc.field_71439_g;
        World server = new World();
        // Init runs after both worlds exist, as on the client side.
        new SynelixNpcs().init(new FMLInitializationEvent(Side.CLIENT));
        // Switching the global value to 0 makes tryStartClash refuse any pair, so no clash starts.
        NpcAPI.Instance().setStoredData("KiClashOn", Integer.parseInt(args.length > 3 ? args[3] : "1"));

        EntityPlayerMP player = new EntityPlayerMP(server, mc.func_110432_I().func_148256_e());
        // Connects the player, so the open and result packets reach this client and G presses
        // reach the server.
        new NetHandlerPlayServer(player);
        EntityNPCInterface npc = new EntityNPCInterface(server);
        // Stored as text. Text that parses as a number is the NPC's starting score, and any other
        // text counts as 0.
        npc.setStoredData("score_beamclash", args.length > 2 ? args[2] : "0");
        // Positions are set before fire, which aims from them. The beams start 20 blocks apart and
        // close by 2 blocks each tick.
        player.func_70107_b(0, 64, 0);
        npc.func_70107_b(20, 64, 0);
        EntityAbilityBeam playerBeam = fire(player, npc, playerDamage);
        EntityAbilityBeam npcBeam = fire(npc, player, npcDamage);
        // Each entity goes into both worlds under the same id, so client packets that name a beam
        // or owner find it.
        for (Entity entity : new Entity[] {player, npc, playerBeam, npcBeam}) {
            server.func_72838_d(entity);
            mc.field_71441_e.func_73027_a(entity.func_145782_y(), entity);
        }

        BeamClash clash = null;
        String hud = "";
        Entity view = mc.field_71451_h;
        // At most 400 ticks of 50 ms, about 20 seconds of game time.
        for (int tick = 1; tick <= 400; tick++) {
            server.func_72939_s();
            // Assigns and tests in one step, so the start is printed on the first tick that finds
            // a clash and not again.
            if (clash == null && (clash = BeamClashManager.getClash(playerBeam)) != null) {
                System.out.println("tick " + tick + ": clash started");
            }

            // G is held on every sixth tick and released on the others. A held G clicks only once,
            // so each press is a separate click.
            Keyboard.press(Keyboard.KEY_G, tick % 6 == 0);
            mc.field_71466_p.drawn.clear();
            // One HUD frame per tick. Its text is joined and printed only when it differs from the
            // last frame's, and an empty frame reads as closed.
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(0, RenderGameOverlayEvent.ElementType.ALL));
            String text = String.join(" | ", mc.field_71466_p.drawn);
            if (!text.equals(hud)) {
                System.out.println("tick " + tick + ": HUD " + (text.isEmpty() ? "closed" : text));
                hud = text;
            }
            // A view that changes is either a new clash camera or the player again; both are
            // printed.
            if (mc.field_71451_h != view) {
                view = mc.field_71451_h;
                System.out.println("tick " + tick + ": " + (view == mc.field_71439_g ? "view back on the player"
                    : String.format("camera at (%.1f, %.1f, %.1f), yaw %.0f, pitch %.0f", view.field_70165_t, view.field_70163_u, view.field_70161_v, view.field_70177_z, view.field_70125_A)));
            }

            // Before a clash, the run ends once either beam dies, for example by a refused clash
            // or its lifetime. After one, it ends once the clash is finished and each beam has
            // died or moves again.
            boolean over = clash == null ? !playerBeam.func_70089_S() || !npcBeam.func_70089_S()
                : clash.isFinished() && flownOnOrGone(playerBeam) && flownOnOrGone(npcBeam);
            if (over) break;
            Thread.sleep(50);
        }

        print("player's beam", playerBeam);
        print("NPC's beam", npcBeam);
        if (clash == null) {
            System.out.println("no clash started");
        } else {
            boolean playerIsA = clash.getOwnerA() == player;
            // Scores are cast to int, which drops any fraction. Whichever owner ticked first is A,
            // so the player's score is picked by side.
            System.out.println("scores: player " + (int) (playerIsA ? clash.getScoreA() : clash.getScoreB()) + ", NPC " + (int) (playerIsA ? clash.getScoreB() : clash.getScoreA()));
        }
    }

    // Fires a beam from the owner's eyes toward the target, one block a tick
    private static EntityAbilityBeam fire(Entity owner, Entity target, float damage) {
        // Speed 1.0 and head size 2, the same as in the test fixture.
        EntityAbilityBeam beam = new EntityAbilityBeam(owner.field_70170_p, owner, damage, 1.0, 2);
        beam.func_70107_b(owner.field_70165_t, owner.field_70163_u + owner.func_70047_e(), owner.field_70161_v);
        double dx = target.field_70165_t - owner.field_70165_t;
        double dz = target.field_70161_v - owner.field_70161_v;
        // Aims horizontally only; the y motion stays 0. From the player at x 0 to the NPC at x 20:
        // dx 20, dz 0, len 20, so motionX = 20 / 20 × 1.0 = 1.0.
        double len = Math.sqrt(dx * dx + dz * dz);
        beam.field_70159_w = dx / len * beam.getSpeed();
        beam.field_70179_y = dz / len * beam.getSpeed();
        return beam;
    }

    private static boolean flownOnOrGone(EntityAbilityBeam beam) {
        // A clash holds its beams with zero motion, so any motion left afterwards means the beam
        // flew on.
        return !beam.func_70089_S() || beam.field_70159_w != 0 || beam.field_70181_x != 0 || beam.field_70179_y != 0;
    }

    private static void print(String name, EntityAbilityBeam beam) {
        System.out.println(String.format("%s: %s at (%.1f, %.1f, %.1f), size %.0f, motion (%.2f, %.2f, %.2f)", name, beam.func_70089_S() ? "alive" : "dead",
            beam.field_70165_t, beam.field_70163_u, beam.field_70161_v, beam.getSize(), beam.field_70159_w, beam.field_70181_x, beam.field_70179_y));
    }
}
