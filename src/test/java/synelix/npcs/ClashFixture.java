/*
 * Builds one client and server world per test and gives the tests helpers: spawn, beam, clash,
 * frame and click. spawn places an entity in both worlds under the same id, so packets that name
 * entity ids find it on the client. clash fires two beams that start a clash on one tick. frame
 * posts an overlay event and returns the strings the HUD drew. click sends a click packet as the
 * connected player. tearDown resets the static state that outlives a test: the HUD singleton, the
 * damage provider and the G key.
 */
package synelix.npcs;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;

import synelix.npcs.controllers.beamclash.BeamClashHooks;
import synelix.npcs.controllers.beamclash.BeamClashManager;
import synelix.npcs.controllers.beamclash.gui.BeamClashHud;
import synelix.npcs.controllers.beamclash.network.PacketBeamClashClick;
import synelix.npcs.entity.BeamClash;
import synelix.npcs.entity.EntityAbilityBeam;
import synelix.npcs.entity.EntityEnergyProjectile;
import synelix.npcs.network.PacketHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import noppes.npcs.entity.EntityNPCInterface;
import noppes.npcs.scripted.NpcAPI;

import org.lwjgl.input.Keyboard;

/**
 * The mod loaded once on the client side, a server world with a connected player at x 0 and an NPC
 * at x 20, and the host's tick, frame and click.
 */
public abstract class ClashFixture {

    /**
     * One client instance shared by every test. setUp replaces its world, player and view entity
     * each time.
     */
    static final Minecraft mc = Minecraft.func_71410_x();

    World server;
    EntityPlayerMP player;
    EntityNPCInterface npc;

    @Before
    public void setUp() {
        // Init runs once per JVM. A second call would replace PacketHandler.Instance and open new
        // channels.
        if (PacketHandler.Instance == null) new SynelixNpcs().init(new FMLInitializationEvent(Side.CLIENT));
        mc.field_71441_e = new WorldClient();
        mc.field_71439_g = new EntityClientPlayerMP(mc, mc.field_71441_e, mc.func_110432_I(), null, null);
        // The view starts on the player, and the tests check that a closed clash hands it back.
        mc.field_71451_h = mc.field_71439_g;
        server = new World();
        NpcAPI.Instance().setStoredData("KiClashOn", 1);
        player = spawn(new EntityPlayerMP(server, mc.func_110432_I().func_148256_e()), 0, 0);
        // The player gets a server connection; without one the channels deliver nothing to or from
        // him.
        new NetHandlerPlayServer(player);
        npc = spawn(new EntityNPCInterface(server), 20, 0);
    }

    @After
    public void tearDown() {
        BeamClashHud.INSTANCE.close();
        BeamClashHooks.provider = null;
        Keyboard.press(Keyboard.KEY_G, false);
    }

    <T extends Entity> T spawn(T entity, double x, double motionX) {
        // Every entity stands at y 64 and z 0 and gets only an x motion, so distances in the tests
        // come down to x differences.
        entity.func_70107_b(x, 64, 0);
        entity.field_70159_w = motionX;
        server.func_72838_d(entity);
        mc.field_71441_e.func_73027_a(entity.func_145782_y(), entity);
        return entity;
    }

    EntityAbilityBeam beam(Entity owner, double x, double motionX, float damage) {
        // Speed 1.0 and head size 2: the tests expect 2 for a head that didn't win and 8 for a
        // winner.
        return spawn(new EntityAbilityBeam(server, owner, damage, 1.0, 2), x, motionX);
    }

    // Removes every beam, then fires two that meet in the next tick; ownerA's beam ticks first
    BeamClash clash(Entity ownerA, float damageA, Entity ownerB, float damageB) {
        // Kills leftover beams so the new pair can only clash with each other, since dead entities
        // are skipped as partners.
        for (Entity entity : server.field_72996_f) {
            if (entity instanceof EntityEnergyProjectile) entity.func_70106_y();
        }
        EntityAbilityBeam beamA = beam(ownerA, 8, 1, damageA);
        beam(ownerB, 11, -1, damageB);
        // 3 apart and under CLASH_DISTANCE, so this one tick starts the clash. If tryStartClash
        // refused, getClash gives null.
        server.func_72939_s();
        return BeamClashManager.getClash(beamA);
    }

    List<String> frame() {
        mc.field_71466_p.drawn.clear();
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(0, RenderGameOverlayEvent.ElementType.ALL));
        // Copies the drawn strings, so the next frame's clear leaves this result intact.
        return new ArrayList<>(mc.field_71466_p.drawn);
    }

    void click(int points) {
        // Goes through the real encoding and the server-side receive path, as the connected
        // player.
        PacketHandler.Instance.sendToServer(new PacketBeamClashClick(points));
    }
}
