/*
 * Checks the rules of a clash through ClashFixture's world. It covers when tryStartClash refuses,
 * how a click's points are clamped and graded on the HUD, and how a score or the clock decides a
 * clash. It also covers how a vanished, dead or separated beam ends a clash with no winner, and
 * how a stored score given as text is read. Each test builds its own beams or clashes on top of
 * setUp's state: "KiClashOn" at 1, the player at x 0 and the NPC at x 20.
 */
package synelix.npcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import synelix.npcs.controllers.beamclash.BeamClashManager;
import synelix.npcs.controllers.beamclash.gui.BeamClashHud;
import synelix.npcs.entity.BeamClash;
import synelix.npcs.entity.EntityAbilityBeam;

import noppes.npcs.scripted.NpcAPI;

/**
 * The rules and error paths the features rest on.
 */
public class BeamClashRulesTest extends ClashFixture {

    @Test
    public void aClashStartsOnlyBetweenFreeLiveBeamsOfComparableDamage() {
        EntityAbilityBeam a = beam(player, 8, 1, 20);
        EntityAbilityBeam b = beam(npc, 11, -1, 15);
        // A missing or zero "KiClashOn" makes tryStartClash refuse even a valid pair.
        NpcAPI.Instance().setStoredData("KiClashOn", null);
        assertFalse(BeamClashManager.tryStartClash(a, b));
        NpcAPI.Instance().setStoredData("KiClashOn", 0);
        assertFalse(BeamClashManager.tryStartClash(a, b));
        NpcAPI.Instance().setStoredData("KiClashOn", 1);
        // With the switch on, a beam still can't clash with itself, with a dead beam, or with one
        // of damage 0.
        assertFalse(BeamClashManager.tryStartClash(a, a));
        EntityAbilityBeam dead = beam(npc, 11, -1, 15);
        dead.func_70106_y();
        assertFalse(BeamClashManager.tryStartClash(a, dead));
        assertFalse(BeamClashManager.tryStartClash(a, beam(npc, 11, -1, 0)));

        // 10 against 20 and 7 against 15 are refused, and the weaker beam is expected to be
        // removed. 15 against 20 is accepted below, and a and b stay alive meanwhile.
        EntityAbilityBeam weakB = beam(npc, 11, -1, 10);
        assertFalse(BeamClashManager.tryStartClash(a, weakB));
        assertFalse(weakB.func_70089_S());
        EntityAbilityBeam weakA = beam(player, 8, 1, 7);
        assertFalse(BeamClashManager.tryStartClash(weakA, b));
        assertFalse(weakA.func_70089_S());
        assertTrue(a.func_70089_S() && b.func_70089_S());

        assertTrue(BeamClashManager.tryStartClash(a, b));
        // Once paired, neither a nor b can join a second clash, whichever side the new beam is on.
        assertFalse(BeamClashManager.tryStartClash(a, beam(npc, 11, -1, 15)));
        assertFalse(BeamClashManager.tryStartClash(beam(player, 8, 1, 20), b));
    }

    @Test
    public void clicksAreClampedAndGraded() {
        clash(player, 20, npc, 20);
        // 250 is expected to be clamped to 100 and -5 to 0. Each pair marks a grade's lower edge:
        // 95 PERFEITO, 80 INCRÍVEL, 60 BOM, 40 MÉDIO and 20 MAU, with FALHOU below 20.
        int[] clicks = {250, 95, 94, 80, 79, 60, 59, 40, 39, 20, 19, -5};
        String[] shown = {"PERFEITO +100", "PERFEITO +95", "INCRÍVEL +94", "INCRÍVEL +80", "BOM +79", "BOM +60",
            "MÉDIO +59", "MÉDIO +40", "MAU +39", "MAU +20", "FALHOU +19", "FALHOU +0"};
        for (int i = 0; i < clicks.length; i++) {
            click(clicks[i]);
            assertTrue(shown[i], frame().contains(shown[i]));
        }
    }

    @Test
    public void aThousandPointsOrSixSecondsDecideAndATieGoesToA() throws Exception {
        // The NPC's stored 1000 is beam B's starting score, so the first tick is expected to
        // decide for B: A's beam dies and B's head grows from 2 to 8.
        npc.setStoredData("score_beamclash", 1000);
        BeamClash clash = clash(player, 20, npc, 15);
        server.func_72939_s();
        assertFalse(clash.getBeamA().func_70089_S());
        assertEquals(8, ((EntityAbilityBeam) clash.getBeamB()).getSize(), 0);

        npc.setStoredData("score_beamclash", 0);
        clash = clash(player, 20, npc, 15);
        // Neither owner has points here, so after six seconds the scores tie at 0 and A is
        // expected to win.
        Thread.sleep(6000);
        server.func_72939_s();
        assertFalse(clash.getBeamB().func_70089_S());
        assertEquals(8, ((EntityAbilityBeam) clash.getBeamA()).getSize(), 0);
    }

    @Test
    public void aVanishedDeadOrSeparatedBeamEndsTheClashWithoutAWinner() {
        BeamClash vanished = clash(player, 20, npc, 15);
        // Three ways to break a clash: B taken out of the world's list, A killed, or B moved 30
        // blocks away. Each is checked after one more tick.
        server.field_72996_f.remove(vanished.getBeamB());
        server.func_72939_s();
        assertEndedWithoutWinner(vanished);

        BeamClash dead = clash(player, 20, npc, 15);
        dead.getBeamA().func_70106_y();
        server.func_72939_s();
        assertEndedWithoutWinner(dead);

        BeamClash separated = clash(player, 20, npc, 15);
        separated.getBeamB().func_70107_b(30, 64, 0);
        server.func_72939_s();
        assertEndedWithoutWinner(separated);
    }

    private void assertEndedWithoutWinner(BeamClash clash) {
        assertTrue(clash.isFinished());
        assertNull(BeamClashManager.getClash(clash.getBeamA()));
        assertNull(BeamClashManager.getClash(clash.getBeamB()));
        // Both heads keep the size 2 that beam() gave them, so neither grew as a winner.
        assertEquals(2, ((EntityAbilityBeam) clash.getBeamA()).getSize(), 0);
        assertEquals(2, ((EntityAbilityBeam) clash.getBeamB()).getSize(), 0);
        assertFalse(BeamClashHud.INSTANCE.isActive());
    }

    @Test
    public void aStoredScoreGivenAsTextIsReadAndAnythingElseCountsAsZero() {
        // The NPC is owner A here, so its stored text becomes getScoreA. "12.5" parses to 12.5 and
        // "muito" reads as 0.
        npc.setStoredData("score_beamclash", "12.5");
        assertEquals(12.5, clash(npc, 20, player, 15).getScoreA(), 0);
        npc.setStoredData("score_beamclash", "muito");
        assertEquals(0, clash(npc, 20, player, 15).getScoreA(), 0);
    }
}
