/*
 * Runs one test per feature through the mod's real start, its packets, HUD frames and the world's
 * ticks, using ClashFixture's player and NPC. The covered features are clash start and the opened
 * HUD, a damage provider, G-press scoring, the clash point's movement each tick, the winner's
 * growth, stored starting scores, the open and result packets' camera, drawing the HUD frame, and
 * a beam's lifetime. The expected numbers come from beams that ClashFixture places at x 8 and 11,
 * each with head size 2 and speed 1.0.
 */
package synelix.npcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import synelix.npcs.controllers.beamclash.BeamClashHooks;
import synelix.npcs.controllers.beamclash.BeamClashManager;
import synelix.npcs.controllers.beamclash.gui.BeamClashHud;
import synelix.npcs.controllers.beamclash.network.PacketBeamClashOpen;
import synelix.npcs.controllers.beamclash.network.PacketBeamClashResult;
import synelix.npcs.entity.BeamClash;
import synelix.npcs.entity.EntityAbilityBeam;
import synelix.npcs.entity.EntityEnergyProjectile;
import synelix.npcs.network.PacketHandler;

import net.minecraft.entity.Entity;

import org.lwjgl.input.Keyboard;

/**
 * One test a feature, through the mod's start, the packets and the world's ticks.
 */
public class BeamClashTest extends ClashFixture {

    @Test
    public void beamsOfTwoOwnersMeetingStartAClashAndOpenThePlayersHud() {
        // The beams start 3 apart, under CLASH_DISTANCE 5, so the first tick starts the clash. The
        // player's beam ticks first and becomes A.
        BeamClash clash = clash(player, 20, npc, 15);

        assertSame(player, clash.getOwnerA());
        assertSame(clash, BeamClashManager.getClash(clash.getBeamB()));
        assertTrue(BeamClashHud.INSTANCE.isActive());
    }

    @Test
    public void aDamageProviderDecidesTheClash() {
        // Both beams are fired with damage 20, yet the provider's 10 against 50 is expected to
        // refuse the clash and remove the player's beam.
        BeamClashHooks.provider = beam -> beam.getOwnerEntity() == npc ? 50 : 10;

        EntityAbilityBeam weaker = beam(player, 8, 1, 20);
        beam(npc, 11, -1, 20);
        server.func_72939_s();

        assertFalse(weaker.func_70089_S());
        assertFalse(BeamClashHud.INSTANCE.isActive());
    }

    @Test
    public void aGPressScoresTheShownPercentTimesTheDamageRatio() throws Exception {
        npc.setStoredData("score_beamclash", 7);
        // The NPC's beam is A with 12 and the player's is B with 18, a ratio of 18 / 12 = 1.5. A
        // press on a shown 40% is therefore expected to score round(1.5 × 40) = 60.
        BeamClash clash = clash(npc, 12, player, 18);
        Thread.sleep(250);

        Keyboard.press(Keyboard.KEY_G, true);
        List<String> drawn = frame();

        int points = Math.round(1.5f * Integer.parseInt(drawn.get(1).replace("%", "")));
        assertEquals(points, clash.getScoreB(), 0);
        assertTrue(drawn.get(2), drawn.get(2).matches("[A-ZÉÍ]+ \\+" + points));
        // The score line shows the player's points first, then the NPC's stored 7, even though the
        // player is B here.
        assertEquals(Arrays.asList(Integer.toString(points), " x ", "7"), drawn.subList(3, 6));
    }

    @Test
    public void eachTickMovesTheClashPointByTheLeadAndHoldsBothBeamsThere() throws Exception {
        BeamClash clash = clash(player, 20, npc, 15);
        // A 3-point lead and half a second are expected to give progress 0.12 after one tick, with
        // the clash point at x 10 + 0.12.
        click(3);
        Thread.sleep(500);
        server.func_72939_s();

        assertEquals(0.12, clash.getProgress(), 1e-6);
        assertEquals(10.12, clash.getClashX(), 1e-6);
        // Both beams are expected pinned to the clash point with x motion 0, and their lifetime
        // raised to 100 from the default 60.
        for (EntityEnergyProjectile beam : new EntityEnergyProjectile[] {clash.getBeamA(), clash.getBeamB()}) {
            assertEquals(clash.getClashX(), beam.field_70165_t, 0);
            assertEquals(clash.getClashY(), beam.field_70163_u, 0);
            assertEquals(0, beam.field_70159_w, 0);
            assertEquals(100, beam.getMaxLifetime());
        }
    }

    @Test
    public void theWinnersBeamGrowsAndFliesOnAndTheLosersIsRemoved() {
        BeamClash clash = clash(player, 20, npc, 15);
        EntityAbilityBeam winner = (EntityAbilityBeam) clash.getBeamA();
        click(100);
        // Ticks until the clash ends, at most 50.
        for (int tick = 0; tick < 50 && !clash.isFinished(); tick++) server.func_72939_s();

        assertFalse(clash.getBeamB().func_70089_S());
        // The winner's head grows from 2 to 8, and its x motion returns to its speed of 1.0, so it
        // flies on.
        assertEquals(8, winner.getSize(), 0);
        assertEquals(1.0, winner.field_70159_w, 1e-9);
        assertFalse(BeamClashHud.INSTANCE.isActive());
        assertSame(mc.field_71439_g, mc.field_71451_h);
        assertNull(BeamClashManager.getClash(winner));
        assertNull(BeamClashManager.getClash(clash.getBeamB()));
    }

    @Test
    public void anNpcsStoredScoreIsItsStartingScore() {
        npc.setStoredData("score_beamclash", 7);

        assertEquals(7, clash(player, 20, npc, 15).getScoreB(), 0);
    }

    @Test
    public void theOpenPacketPlacesTheCameraLookingAtTheOwnersMiddleAndCloseHandsTheViewBack() {
        // The beams are only spawned, never ticked, so the open packet is sent directly rather
        // than through a clash.
        EntityAbilityBeam a = beam(player, 8, 1, 20);
        EntityAbilityBeam b = beam(npc, 11, -1, 15);
        PacketHandler.Instance.sendToPlayer(new PacketBeamClashOpen(a.func_145782_y(), b.func_145782_y()), player);

        Entity camera = mc.field_71451_h;
        assertTrue(BeamClashHud.INSTANCE.isActive());
        assertNotSame(mc.field_71439_g, camera);
        // The camera is expected at (15, 70, -7). The point it must face is (10, 66, 0), so the
        // direction is (-5, -4, 7) / √90.
        assertEquals(15, camera.field_70165_t, 1e-9);
        assertEquals(70, camera.field_70163_u, 1e-9);
        assertEquals(-7, camera.field_70161_v, 1e-9);
        double yaw = Math.toRadians(camera.field_70177_z);
        double pitch = Math.toRadians(camera.field_70125_A);
        // A look vector built from yaw and pitch in Minecraft's convention, to compare with that
        // direction.
        double[] look = {-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch)};
        double[] toMiddle = {10 - 15, 66 - 70, 0 + 7};
        double length = Math.sqrt(5 * 5 + 4 * 4 + 7 * 7);
        for (int i = 0; i < 3; i++) assertEquals(toMiddle[i] / length, look[i], 1e-6);

        PacketHandler.Instance.sendToPlayer(new PacketBeamClashResult(0, true, (byte) -1, 0, 0, 0), player);
        assertFalse(BeamClashHud.INSTANCE.isActive());
        assertSame(mc.field_71439_g, mc.field_71451_h);
        // After the result packet, nothing is expected to remain under id -8000 in the client
        // world.
        assertNull(mc.field_71441_e.func_73045_a(-8000));
    }

    @Test
    public void aFrameDrawsTheBarAndScoresAndAHeldGClicksOnce() throws Exception {
        BeamClash clash = clash(player, 20, npc, 20);
        Thread.sleep(250);
        List<String> drawn = frame();
        assertEquals("G", drawn.get(0));
        assertTrue(drawn.get(1).matches("\\d+%"));
        // The frame is expected to draw "G", the bar's percent, and then the two scores, both 0
        // before any press.
        assertEquals(Arrays.asList("0", " x ", "0"), drawn.subList(2, 5));

        Keyboard.press(Keyboard.KEY_G, true);
        int shown = Integer.parseInt(frame().get(1).replace("%", ""));
        // Holding G across three frames must score only once. With equal damages the ratio is 1,
        // so the score equals the percent shown on the first frame.
        Thread.sleep(50);
        frame();
        Thread.sleep(50);
        frame();
        assertEquals(shown, clash.getScoreA(), 0);
    }

    @Test
    public void aBeamMovesByItsMotionAndDiesWhenItsLifetimeRunsOut() {
        EntityAbilityBeam beam = beam(player, 0, 1, 20);
        beam.setMaxLifetime(3);

        server.func_72939_s();
        // Each tick moves the beam by its motion, so after the first tick it has gone from 0 to 1.
        assertEquals(1, beam.field_70165_t, 0);
        server.func_72939_s();
        server.func_72939_s();
        assertTrue(beam.func_70089_S());
        // With a lifetime of 3, the beam survives three ticks and dies on the fourth, when its
        // tick count passes 3. It is also gone from the world's list.
        server.func_72939_s();
        assertFalse(beam.func_70089_S());
        assertFalse(server.field_72996_f.contains(beam));
    }
}
