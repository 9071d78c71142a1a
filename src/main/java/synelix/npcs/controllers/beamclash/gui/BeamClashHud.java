/*
 * Client-side Beam Clash overlay and camera framing. open() looks up both beams by entity id,
 * takes their owners and hands BeamClashCameraManager a position beside and behind the owners'
 * midpoint; close() gives the view back. While active, each overlay pass draws the background, a
 * red bar that refills every 500 ms and the score line, and polls the G key. Each fresh press
 * sends the current fill percent to the server. setScores and showResult store what the score line
 * and a 700 ms result label draw.
 */
package synelix.npcs.controllers.beamclash.gui;

import synelix.npcs.controllers.beamclash.client.BeamClashCameraManager;
import synelix.npcs.controllers.beamclash.data.BeamClashResult;
import synelix.npcs.controllers.beamclash.network.PacketBeamClashClick;
import synelix.npcs.entity.EntityEnergyProjectile;
import synelix.npcs.network.PacketHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

import net.minecraftforge.client.event.RenderGameOverlayEvent;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import noppes.npcs.client.gui.hud.HudComponent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class BeamClashHud extends HudComponent {

    public static final BeamClashHud INSTANCE = new BeamClashHud(Minecraft.func_71410_x());

    /**
     * The bar position is the time since open() modulo this, so 1250 ms after open gives 250 / 500
     * = 50%.
     */
    private static final long FILL_TIME = 500L;      // 0.5s por ciclo
    /**
     * Minimum gap in milliseconds between two sent clicks, even if the key is released and pressed
     * again inside it.
     */
    private static final long CLICK_COOLDOWN = 40L;

    private final Minecraft mc;

    /**
     * Gates both drawing and key polling; open() sets it and clears it again if either beam or
     * owner can't be resolved.
     */
    private boolean active;
    private int projectileA;
    private int projectileB;

    private long cycleStart;
    /**
     * Key state from the previous frame, so holding G sends one click rather than one per frame.
     */
    private boolean previousPressed;
    private long lastClick;

    private String lastResult = "";
    private int lastPoints = 0;
    /**
     * Wall-clock time until which the last result label is drawn.
     */
    private long resultExpire = 0;
    private int lastColor;

    private int playerScore;
    private int enemyScore;

    private static final ResourceLocation HUD = new ResourceLocation("customnpcs", "textures/gui/ki_clash_hud_vazio.png");
    private static final ResourceLocation FILLER = new ResourceLocation("customnpcs", "textures/gui/ki_clash_hud_filler.png");

    private static final int TEX_WIDTH = 320;
    private static final int TEX_HEIGHT = 160;
    /**
     * Texture pixel columns; the HUD is drawn at 1:1 scale, so they double as screen offsets from
     * the left edge.
     */
    private static final int BAR_START = 84; // initial X of red
    private static final int BAR_END = 296; // X where the bar ends
    private static final int BAR_WIDTH = BAR_END - BAR_START; // 212px wide

    public BeamClashHud(Minecraft mc) {
        this.mc = mc;
    }

    public void open(int projectileA, int projectileB) {
        this.projectileA = projectileA;
        this.projectileB = projectileB;
        // Restarting the cycle here makes the bar start empty on every open.
        this.cycleStart = System.currentTimeMillis();
        this.previousPressed = false;
        this.lastClick = 0L;
        this.active = true;

        // According to the beams, where to put the camera
        Entity e1 = mc.field_71441_e.func_73045_a(projectileA);
        Entity e2 = mc.field_71441_e.func_73045_a(projectileB);

        // Without both beams the HUD stays inactive and no camera is placed.
        if (!(e1 instanceof EntityEnergyProjectile) || !(e2 instanceof EntityEnergyProjectile)) {
            this.active = false;
            return;
        }

        // Owners are read on the client from the beam entities found by id; both are needed to
        // place the camera.
        Entity owner1 = ((EntityEnergyProjectile) e1).getOwnerEntity();
        Entity owner2 = ((EntityEnergyProjectile) e2).getOwnerEntity();

        if (owner1 == null || owner2 == null) {
            this.active = false;
            return;
        }

        // identify me vs enemy: if the first owner is the local player it is "self", otherwise the second one is
        Entity self;
        Entity enemy;

        if (owner1 == mc.field_71439_g) {
            self = owner1;
            enemy = owner2;
        } else {
            self = owner2;
            enemy = owner1;
        }

        // center point of the 2 players
        double centerX = (self.field_70165_t + enemy.field_70165_t) * 0.5d;
        double centerY = (self.field_70163_u + enemy.field_70163_u) * 0.5d + 2.0d;
        double centerZ = (self.field_70161_v + enemy.field_70161_v) * 0.5d;

        // direction between them (2D)
        double dx = enemy.field_70165_t - self.field_70165_t;
        double dz = enemy.field_70161_v - self.field_70161_v;
        double len = Math.sqrt(dx * dx + dz * dz);
        // If both owners share x and z, len is 0. Using 1 leaves dx and dz at 0, so the camera
        // sits straight above the center and the pitch works out to 90, looking down.
        if (len < 0.001d) len = 1.0d;
        dx /= len;
        dz /= len;

        // perpendicular to get a more 'side + back' angle
        double sideX = -dz;
        // Rotating the facing direction by 90 degrees gives the side axis. For self at x 0 and
        // enemy at x 10 (same z), side is (0, 1) and the camera lands at x 0, z 7, 4 above the
        // center.
        double sideZ = dx;

        double sideDistance = 7.0d;
        double backDistance = 5.0d;
        double height = 4.0d;

        double camX = centerX + sideX * sideDistance - dx * backDistance;
        double camY = centerY + height;
        double camZ = centerZ + sideZ * sideDistance - dz * backDistance;

        // vector in the direction of the center
        double lookX = centerX - camX;
        double lookY = centerY - camY;
        double lookZ = centerZ - camZ;

        double horiz = Math.sqrt(lookX * lookX + lookZ * lookZ);

        // atan2 measures from +X, and subtracting 90 turns that into Minecraft yaw, which is 0
        // facing +Z. Pitch is negated because positive pitch looks down. In the example above this
        // gives about -144.5 yaw and 24.9 pitch.
        float yaw = (float) Math.toDegrees(Math.atan2(lookZ, lookX)) - 90f;
        float pitch = (float) -Math.toDegrees(Math.atan2(lookY, horiz));

        // place the clash camera at the new position
        BeamClashCameraManager.start(camX, camY, camZ, yaw, pitch);
    }

    public void close() {
        BeamClashCameraManager.stop();
        this.active = false;
    }

    public boolean isActive() {
        return this.active;
    }

    @Override
    public void load() {
    }

    @Override
    public void save() {
    }

    @Override
    public void loadData(NBTTagCompound compound) {
    }

    @Override
    public void renderEditing() {
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Only the ALL pass draws, so the HUD renders and polls input once per frame.
        if (event.type == RenderGameOverlayEvent.ElementType.ALL) renderOnScreen(event.partialTicks);
    }

    @Override
    public void renderOnScreen(float partialTicks) {
        if (!this.active) return;

        ScaledResolution res = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);

        int cx = res.func_78326_a() / 2;
        // Places the HUD 95 scaled pixels below screen center.
        int cy = res.func_78328_b() / 2 + 95;

        long elapsed = (System.currentTimeMillis() - this.cycleStart) % FILL_TIME;
        float percent = elapsed / (float) FILL_TIME;

        int drawWidth = TEX_WIDTH;
        int drawHeight = TEX_HEIGHT;

        int left = cx - drawWidth / 2;
        int top = cy - drawHeight / 2;

        GL11.glColor4f(1f, 1f, 1f, 1f);

        // background
        mc.func_110434_K().func_110577_a(HUD);
        this.drawTexturedRect(left, top, 0, 0, TEX_WIDTH, TEX_HEIGHT, drawWidth, drawHeight);

        // red bar
        int fillPixels = (int) (BAR_WIDTH * percent);
        if (fillPixels > 0) {
            mc.func_110434_K().func_110577_a(FILLER);
            // draws the image from x=84 up to at most x=296 instead of 320
            this.drawTexturedRect(
                left + BAR_START, top,
                BAR_START, 0,
                fillPixels, TEX_HEIGHT,
                fillPixels, TEX_HEIGHT
            );
        }

        mc.field_71466_p.func_78261_a("G", cx - 3, top - 18, 0xFFFFFF);
        mc.field_71466_p.func_78261_a((int) (percent * 100f) + "%", cx - 12, top + 16, 0xFFFFFF);

        // Input is read only while the HUD renders, so clicks register only while active is true.
        checkInput(percent);

        if (System.currentTimeMillis() < this.resultExpire) {
            mc.field_71466_p.func_78261_a(lastResult + " +" + lastPoints, cx - mc.field_71466_p.func_78256_a(lastResult + " +" + lastPoints) / 2, top - 38, lastColor);
        }

        String playerText = Integer.toString(this.playerScore);
        String enemyText = Integer.toString(this.enemyScore);
        // The three parts are measured first so the whole "a x b" string can be centered on cx.
        int totalWidth = mc.field_71466_p.func_78256_a(playerText) + mc.field_71466_p.func_78256_a(" x ") + mc.field_71466_p.func_78256_a(enemyText);
        int start = cx - totalWidth / 2;
        mc.field_71466_p.func_78261_a(playerText, start, top + 32, 0x3EA6FF);
        start += mc.field_71466_p.func_78256_a(playerText);
        mc.field_71466_p.func_78261_a(" x ", start, top + 32, 0xFFFFFF);
        start += mc.field_71466_p.func_78256_a(" x ");
        mc.field_71466_p.func_78261_a(enemyText, start, top + 32, 0xFF4040);
    }

    private void checkInput(float percent) {
        boolean pressed = Keyboard.isKeyDown(Keyboard.KEY_G);
        if (pressed && !this.previousPressed) {
            long now = System.currentTimeMillis();
            // lastClick starts at 0, so the first press after open always passes the cooldown.
            if (now - this.lastClick >= CLICK_COOLDOWN) {
                this.lastClick = now;
                // percent is below 1, so the sent value ranges from 0 to 99.
                PacketHandler.Instance.sendToServer(new PacketBeamClashClick((int) (percent * 100f)));
            }
        }
        this.previousPressed = pressed;
    }

    public void setScores(int playerScore, int enemyScore) {
        this.playerScore = playerScore;
        this.enemyScore = enemyScore;
    }

    public void showResult(byte result, int points) {
        // result must be an ordinal from 0 to 5; anything else fails the array lookup.
        BeamClashResult r = BeamClashResult.values()[result];
        // The enum constant's name is the label text, accents included.
        this.lastResult = r.name();
        this.lastPoints = points;

        switch (r) {
            case FALHOU:
                this.lastColor = 0xFF4040;
                break;
            case MAU:
                this.lastColor = 0xFF8800;
                break;
            case MÉDIO:
                this.lastColor = 0xFFFF00;
                break;
            case BOM:
                this.lastColor = 0x66FF66;
                break;
            case INCRÍVEL:
                this.lastColor = 0x00FFFF;
                break;
            case PERFEITO:
                this.lastColor = 0xCC66FF;
                break;
        }

        // Every new result replaces the label and restarts its 700 ms display.
        this.resultExpire = System.currentTimeMillis() + 700L;
    }

    private void drawTexturedRect(int x, int y, int u, int v, int width, int height, int drawWidth, int drawHeight) {
        // UVs are fractions of the texture size; for the half-filled bar, u 84 with width 106
        // gives u0 0.2625 and u1 0.59375.
        float u0 = u / (float) TEX_WIDTH;
        float u1 = (u + width) / (float) TEX_WIDTH;
        float v0 = v / (float) TEX_HEIGHT;
        float v1 = (v + height) / (float) TEX_HEIGHT;

        Tessellator t = Tessellator.field_78398_a;
        t.func_78382_b();
        // The four vertices run bottom-left, bottom-right, top-right, top-left to form one quad.
        t.func_78374_a(x, y + drawHeight, 0, u0, v1);
        t.func_78374_a(x + drawWidth, y + drawHeight, 0, u1, v1);
        t.func_78374_a(x + drawWidth, y, 0, u1, v0);
        t.func_78374_a(x, y, 0, u0, v0);
        t.func_78381_a();
    }
}
