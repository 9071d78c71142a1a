/*
 * Runs one clash between two energy projectiles on the server. The constructor records the owners,
 * stored NPC scores, initial directions and damage ratios, and opens the clash GUI for player
 * owners. addScoreA and addScoreB scale click points by the damage ratio, grade them and report to
 * the clicking player. update, called repeatedly from outside, turns the score gap into a push
 * along the line between the owners and pins both projectiles to that point. The clash ends on
 * timeout, 1000 points, reaching either end, or a projectile vanishing or drifting apart, and
 * every ending goes through finish, which hands the clash back to BeamClashManager.
 */
package synelix.npcs.entity;

import synelix.npcs.controllers.beamclash.BeamClashHooks;
import synelix.npcs.controllers.beamclash.BeamClashManager;
import synelix.npcs.controllers.beamclash.data.BeamClashResult;
import synelix.npcs.controllers.beamclash.gui.BeamClashGui;
import synelix.npcs.controllers.beamclash.network.PacketBeamClashResult;
import synelix.npcs.network.PacketHandler;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;

import noppes.npcs.LogWriter;
import noppes.npcs.api.entity.ICustomNpc;
import noppes.npcs.entity.EntityNPCInterface;
import noppes.npcs.scripted.NpcAPI;

public class BeamClash {

    private final EntityEnergyProjectile projectileA;
    private final EntityEnergyProjectile projectileB;

    private final EntityLivingBase ownerA;
    private final EntityLivingBase ownerB;

    /**
     * The clash point starts at the projectiles' midpoint, and each full update rewrites it,
     * including any value set through setClashPosition.
     */
    private double clashX;
    private double clashY;
    private double clashZ;

    /**
     * These are unit vectors of each projectile's motion at construction, kept so the winner can
     * be relaunched in its original direction.
     */
    private final double dirAX, dirAY, dirAZ;
    private final double dirBX, dirBY, dirBZ;

    /**
     * Signed distance in blocks from the owners' midpoint, clamped to plus or minus MAX_PROGRESS.
     * Positive values move the clash point toward owner B (A winning), negative toward owner A.
     */
    private double progress = 0;
    /**
     * Change of progress per update: 0.03 per point of score difference, capped at 0.35. For
     * example, scoreA 20 and scoreB 5 give 0.45, which is clamped to 0.35.
     */
    private double speed;

    private static final double MAX_PROGRESS = 12.0;
    /**
     * Cumulative click scores. NPC owners start from their stored score and others from 0; only
     * their difference drives progress.
     */
    private float scoreA, scoreB;
    private final float clickMultiplierA;
    private final float clickMultiplierB;
    /**
     * startTime limits the clash to 6000 ms, and lastLifetimeIncrease paces lifetime extensions
     * every 500 ms.
     */
    private long startTime;
    private long lastLifetimeIncrease;
    /**
     * Set by finish so that any later call to finish does nothing.
     */
    private boolean finished;

    public BeamClash(EntityEnergyProjectile projectileA, EntityEnergyProjectile projectileB) {
        this.projectileA = projectileA;
        this.projectileB = projectileB;

        this.ownerA = (EntityLivingBase) projectileA.getOwnerEntity();
        this.ownerB = (EntityLivingBase) projectileB.getOwnerEntity();

        // Must run after the owners are assigned, because it reads ownerA and ownerB.
        this.loadStoredScores();

        this.clashX = (projectileA.field_70165_t + projectileB.field_70165_t) * 0.5;
        this.clashY = (projectileA.field_70163_u + projectileB.field_70163_u) * 0.5;
        this.clashZ = (projectileA.field_70161_v + projectileB.field_70161_v) * 0.5;

        startTime = System.currentTimeMillis();
        lastLifetimeIncrease = System.currentTimeMillis();

        float dmgA = BeamClashHooks.getDamage(projectileA);
        float dmgB = BeamClashHooks.getDamage(projectileB);

        // Non-positive damage becomes 1 so the ratios never divide by zero or turn negative. For
        // example, damage 30 against 10 gives multipliers 3.0 and about 0.33.
        if (dmgA <= 0) dmgA = 1;
        if (dmgB <= 0) dmgB = 1;

        // The stronger beam gains more points per click
        this.clickMultiplierA = dmgA / dmgB;
        this.clickMultiplierB = dmgB / dmgA;

        double la = Math.sqrt(projectileA.field_70159_w * projectileA.field_70159_w + projectileA.field_70181_x * projectileA.field_70181_x + projectileA.field_70179_y * projectileA.field_70179_y);
        // A near-zero motion length falls back to 1, which leaves the tiny motion itself as the
        // stored direction.
        if (la < 0.0001) la = 1.0;
        this.dirAX = projectileA.field_70159_w / la;
        this.dirAY = projectileA.field_70181_x / la;
        this.dirAZ = projectileA.field_70179_y / la;

        double lb = Math.sqrt(projectileB.field_70159_w * projectileB.field_70159_w + projectileB.field_70181_x * projectileB.field_70181_x + projectileB.field_70179_y * projectileB.field_70179_y);
        if (lb < 0.0001) lb = 1.0;
        this.dirBX = projectileB.field_70159_w / lb;
        this.dirBY = projectileB.field_70181_x / lb;
        this.dirBZ = projectileB.field_70179_y / lb;

        // Only player owners get the GUI.
        if (ownerA instanceof EntityPlayerMP) {
            BeamClashGui.open((EntityPlayerMP) ownerA, this);
            LogWriter.info("Beam Clash Open for A");
        }

        if (ownerB instanceof EntityPlayerMP) {
            BeamClashGui.open((EntityPlayerMP) ownerB, this);
            LogWriter.info("Beam Clash Open for B");
        }
    }

    public EntityEnergyProjectile getBeamA() {
        return this.projectileA;
    }

    public EntityEnergyProjectile getBeamB() {
        return this.projectileB;
    }

    public EntityLivingBase getOwnerA() {
        return ownerA;
    }

    public EntityLivingBase getOwnerB() {
        return ownerB;
    }


    public double getClashX() {
        return clashX;
    }

    public double getClashY() {
        return clashY;
    }

    public double getClashZ() {
        return clashZ;
    }

    public void setClashPosition(double x, double y, double z) {
        this.clashX = x;
        this.clashY = y;
        this.clashZ = z;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public float getScoreA() {
        return scoreA;
    }

    public float getScoreB() {
        return scoreB;
    }

    /**
     * Scales raw click points by A's damage ratio, grades the scaled value and adds it to scoreA.
     * Owner A then gets the rating with its own score listed first.
     */
    public void addScoreA(int points) {

        // For example, 50 points with multiplier 3.0 round to 150 (PERFEITO), and with about 0.33
        // they round to 17 (FALHOU).
        int adjusted = Math.round(points * clickMultiplierA);

        BeamClashResult result = getRank(adjusted);

        scoreA += adjusted;

        if (ownerA instanceof EntityPlayerMP) {
            PacketHandler.Instance.sendToPlayer(new PacketBeamClashResult(getNormalizedProgress(), false, (byte) result.ordinal(), adjusted, (int) scoreA, (int) scoreB), (EntityPlayerMP) ownerA);
        }
    }

    public void addScoreB(int points) {

        int adjusted = Math.round(points * clickMultiplierB);

        BeamClashResult result = getRank(adjusted);

        scoreB += adjusted;

        if (ownerB instanceof EntityPlayerMP) {
            // The scores are swapped for B, so each player's packet lists its own score first.
            PacketHandler.Instance.sendToPlayer(new PacketBeamClashResult(getNormalizedProgress(), false, (byte) result.ordinal(), adjusted, (int) scoreB, (int) scoreA), (EntityPlayerMP) ownerB);
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isFinished() {
        return finished;
    }


    /**
     * Thresholds are checked from the top down. For example, 85 gives INCRÍVEL, and anything below
     * 20, negatives included, gives FALHOU.
     */
    private BeamClashResult getRank(int p) {

        if (p >= 95) return BeamClashResult.PERFEITO;
        if (p >= 80) return BeamClashResult.INCRÍVEL;
        if (p >= 60) return BeamClashResult.BOM;
        if (p >= 40) return BeamClashResult.MÉDIO;
        if (p >= 20) return BeamClashResult.MAU;

        return BeamClashResult.FALHOU;
    }



    /**
     * The finished flag lets only the first call close the GUIs and call endClash, so update,
     * winnerA and winnerB can all call this safely in sequence.
     */
    public void finish() {

        if (finished) return;
        finished = true;

        if (ownerA instanceof EntityPlayerMP) {
            BeamClashGui.close((EntityPlayerMP) ownerA);
        }

        if (ownerB instanceof EntityPlayerMP) {
            BeamClashGui.close((EntityPlayerMP) ownerB);
        }

        BeamClashManager.endClash(this);
    }


    public void update() {

        LogWriter.info("update chamado");

        // Existence checks come before the finished check, so a vanished projectile still reaches
        // finish, which returns at once if the clash is already finished.
        if (!beamExists(projectileA)) {
            LogWriter.info("[Debug Beam Gone] Beam A desapareceu. Terminando clash.");
            finish();
            return;
        }
        LogWriter.info("2");
        if (!beamExists(projectileB)) {
            LogWriter.info("[Debug Beam Gone] Beam B desapareceu. Terminando clash.");
            finish();
            return;
        }
        LogWriter.info("3");
        if (finished) {
            LogWriter.error("4");
            return;
        }

        LogWriter.info("5");
        // Keep both beams alive while the clash lasts
        if (System.currentTimeMillis() - lastLifetimeIncrease >= 500) {

            // Every 500 ms both max lifetimes grow by 40, so neither projectile expires mid-clash.
            projectileA.setMaxLifetime(projectileA.getMaxLifetime() + 40);
            projectileB.setMaxLifetime(projectileB.getMaxLifetime() + 40);

            lastLifetimeIncrease = System.currentTimeMillis();
        }


        // After 6000 ms the higher score wins, and a tie goes to A because the comparison is >=.
        if (System.currentTimeMillis() - startTime >= 6000) {
            LogWriter.info("Clash dja caba por tempo!");

            if (scoreA >= scoreB) winnerA();
            else winnerB();
            return;
        }


        if (projectileA.field_70128_L || projectileB.field_70128_L) {
            finish();
            return;
        }

        if (!isBeamClose(projectileA, projectileB)) {

            LogWriter.error("Um Beam desapareceu!");
            finish();
            return;
        }



        // Progress moves by at most 0.35 per update, so going from 0 to MAX_PROGRESS of 12 takes
        // at least 35 updates.
        double balance = scoreA - scoreB;
        speed = balance * 0.03;

        if (speed > 0.35) speed = 0.35;
        if (speed < -0.35) speed = -0.35;

        progress += speed;

        // The 1000-point win is checked before progress is clamped or applied, and A is checked
        // first.
        if (scoreA >= 1000) {
            LogWriter.error("Entity A fez 1000 pontos!");
            winnerA();
            return;
        } else if (scoreB >= 1000) {
            LogWriter.error("Entity B fez 1000 pontos!");
            winnerB();
            return;
        }

        if (progress > MAX_PROGRESS) {
            progress = MAX_PROGRESS;
        }

        if (progress < -MAX_PROGRESS) {
            progress = -MAX_PROGRESS;
        }

        // Clash point moves along the line between both owners
        double dx = ownerB.field_70165_t - ownerA.field_70165_t;
        // Both here and in the center below, heights add 0.7 of each owner's func_70047_e to its
        // base y.
        double dy = (ownerB.field_70163_u + ownerB.func_70047_e() * 0.7)
            - (ownerA.field_70163_u + ownerA.func_70047_e() * 0.7);
        double dz = ownerB.field_70161_v - ownerA.field_70161_v;

        // This normalizes the A-to-B direction. Owners at nearly the same spot fall back to length
        // 1.
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);

        if (len < 0.001) len = 1.0;

        dx /= len;
        dy /= len;
        dz /= len;

        double centerX = (ownerA.field_70165_t + ownerB.field_70165_t) * 0.5;
        double centerY = (ownerA.field_70163_u + ownerA.func_70047_e() * 0.7 + ownerB.field_70163_u + ownerB.func_70047_e() * 0.7) * 0.5;
        double centerZ = (ownerA.field_70161_v + ownerB.field_70161_v) * 0.5;

        // For example, progress 3 places the clash point 3 blocks from the owners' midpoint toward
        // owner B.
        clashX = centerX + dx * progress;
        clashY = centerY + dy * progress;
        clashZ = centerZ + dz * progress;

        // Zeroing the motion stops the projectiles from moving on their own, so they only follow
        // the clash point.
        freezeBeam(projectileA);
        freezeBeam(projectileB);

        LogWriter.info("Pos A=" + projectileA.field_70165_t + " " + projectileA.field_70163_u + " " + projectileA.field_70161_v + " " + projectileA.field_70170_p);
        LogWriter.info("Pos B=" + projectileB.field_70165_t + " " + projectileB.field_70163_u + " " + projectileB.field_70161_v + " " + projectileB.field_70170_p);

        updateBeamPosition(projectileA);
        updateBeamPosition(projectileB);

        // Reaching an end wins: +12 for A and -12 for B. The projectiles have already been moved
        // to that point.
        if (progress >= MAX_PROGRESS) {
            winnerA();
            return;
        } else if (progress <= -MAX_PROGRESS) {
            winnerB();
            return;
        }

        sendHudUpdate();

    }

    /**
     * Result byte -1 tells the client to skip the click rating, and each player's own score is
     * sent first.
     */
    private void sendHudUpdate() {

        if (ownerA instanceof EntityPlayerMP) {
            PacketHandler.Instance.sendToPlayer(new PacketBeamClashResult(getNormalizedProgress(), false, (byte) -1, 0, (int) scoreA, (int) scoreB), (EntityPlayerMP) ownerA);
        }

        if (ownerB instanceof EntityPlayerMP) {
            PacketHandler.Instance.sendToPlayer(new PacketBeamClashResult(getNormalizedProgress(), false, (byte) -1, 0, (int) scoreB, (int) scoreA), (EntityPlayerMP) ownerB);
        }
    }

    /**
     * EntityAbilityBeam projectiles receive the point through setClashPosition, while others are
     * moved with func_70107_b.
     */
    private void updateBeamPosition(EntityEnergyProjectile projectile) {

        if (projectile instanceof EntityAbilityBeam) {
            ((EntityAbilityBeam) projectile).setClashPosition(clashX, clashY, clashZ);
        } else {
            projectile.func_70107_b(clashX, clashY, clashZ);
        }
    }

    private void freezeBeam(EntityEnergyProjectile projectile) {
        projectile.field_70159_w = 0;
        projectile.field_70181_x = 0;
        projectile.field_70179_y = 0;
    }

    /**
     * Maps progress to -1..1, so for example progress 6 gives 0.5.
     */
    public float getNormalizedProgress() {
        return (float) (progress / MAX_PROGRESS);
    }


    /**
     * If the winner is an EntityAbilityBeam, it grows its head by 6 and is relaunched along its
     * stored direction at its own speed. Then func_70106_y is called on the loser before finish.
     */
    private void winnerA() {
        if (projectileA instanceof EntityAbilityBeam) {
            EntityAbilityBeam beam = (EntityAbilityBeam) projectileA;
            beam.setHeadSize(beam.getSize() + 6);
            beam.field_70159_w = dirAX * beam.getSpeed();
            beam.field_70181_x = dirAY * beam.getSpeed();
            beam.field_70179_y = dirAZ * beam.getSpeed();
        }

        projectileB.func_70106_y();

        finish();
    }

    private void winnerB() {

        if (projectileB instanceof EntityAbilityBeam) {
            EntityAbilityBeam beam = (EntityAbilityBeam) projectileB;
            beam.setHeadSize(beam.getSize() + 6);
            beam.field_70159_w = dirBX * beam.getSpeed();
            beam.field_70181_x = dirBY * beam.getSpeed();
            beam.field_70179_y = dirBZ * beam.getSpeed();
        }

        projectileA.func_70106_y();

        finish();
    }

    // True only if the beam is alive and still registered in its world
    private boolean beamExists(EntityEnergyProjectile beam) {

        if (beam == null) return false;
        if (beam.field_70128_L) return false;

        if (beam.field_70170_p == null) return false;

        // Also requires the world's lookup by this beam's id to return this same instance.
        if (!beam.field_70170_p.field_72996_f.contains(beam)) return false;

        return beam.field_70170_p.func_73045_a(beam.func_145782_y()) == beam;
    }

    public boolean isBeamClose(EntityEnergyProjectile beamA, EntityEnergyProjectile beamB) {

        // If either distance reaches CLASH_DISTANCE, the beams count as separated.
        double d1 = beamA.func_70011_f(beamB.field_70165_t, beamB.field_70163_u, beamB.field_70161_v);
        double d2 = beamA.func_70032_d(beamB);

        if (d1 >= EntityEnergyProjectile.CLASH_DISTANCE || d2 >= EntityEnergyProjectile.CLASH_DISTANCE) {
            LogWriter.info("BeamDist d1=" + d1 + " d2=" + d2);
            return false;
        }

        return true;
    }


    /**
     * Only EntityNPCInterface owners load a stored score through the scripting API, and other
     * owners keep 0.
     */
    private void loadStoredScores() {

        if (ownerA instanceof EntityNPCInterface) {
            ICustomNpc<?> npc = (ICustomNpc<?>) NpcAPI.Instance().getIEntity(ownerA);
            scoreA = getStoredBeamScore(npc);
        }

        if (ownerB instanceof EntityNPCInterface) {
            ICustomNpc<?> npc = (ICustomNpc<?>) NpcAPI.Instance().getIEntity(ownerB);
            scoreB = getStoredBeamScore(npc);
        }
    }

    private float getStoredBeamScore(ICustomNpc<?> npc) {

        // A missing key gives 0. A Number converts directly, and anything else is parsed from its
        // text; any failure, including a null value, also gives 0.
        if (!npc.hasStoredData("score_beamclash")) {
            return 0f;
        }

        Object value = npc.getStoredData("score_beamclash");

        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }

        try {
            return Float.parseFloat(value.toString());
        } catch (Exception e) {
            return 0f;
        }
    }
}
