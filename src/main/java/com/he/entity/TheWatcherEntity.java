/*
 * Defines a hostile mob that reacts to the player nearest to it. On the branch where f_46443_ is
 * false, serverTick picks that player and freezes the mob while the player faces it. Otherwise it
 * lets the mob move and teleports it closer, and it adds effects, chat lines and sounds that
 * depend on distance. serverTick writes currentTarget, which WatcherTeleportGoal only reads. It
 * also counts down teleportCooldown and screamTimer so that teleports and screams are spaced
 * apart. isPlayerLooking is shared by serverTick and the goal, and only targetName and hasBeenSeen
 * go into saved data.
 */
package com.he.entity;

import com.he.init.ModSounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class TheWatcherEntity extends PathfinderMob {

    /**
     * Counts every m_8119_ call on both branches. serverTick uses its multiples: every 200th for a
     * chat line while watched, every 80th for ambient sound.
     */
    private int watchTick = 0;
    /**
     * Calls left before another teleport is allowed. It is set to 40 after a teleport and lowered
     * once per serverTick that finds a player.
     */
    private int teleportCooldown = 0;
    /**
     * Works like teleportCooldown, but for the proximity scream, which sets it to 600.
     */
    private int screamTimer = 0;
    private boolean hasBeenSeen = false;
    /**
     * Written only by serverTick and read by WatcherTeleportGoal. It stays null until a serverTick
     * sees a player.
     */
    private Player currentTarget = null;
    private String targetName = "";

    public TheWatcherEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_6842_(false);
        this.m_20225_(false);
        this.f_21364_ = 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The 0.0 entry for f_22279_ is the same attribute that serverTick rewrites to 0.0 or
        // 0.35. This starting value therefore only lasts until the first serverTick that finds a
        // player.
        return PathfinderMob.m_21552_()
            .m_22268_(Attributes.f_22276_, 200.0)
            .m_22268_(Attributes.f_22279_, 0.0) // por defecto quieto
            .m_22268_(Attributes.f_22281_, 8.0)
            .m_22268_(Attributes.f_22277_, 256.0)
            .m_22268_(Attributes.f_22278_, 1.0)
            .m_22268_(Attributes.f_22284_, 20.0);
    }

    @Override
    protected void m_8099_() {
        // WatcherTeleportGoal does no work itself. Its start check repeats the not-looking test
        // that serverTick uses for movement.
        this.f_21345_.m_25352_(1, new WatcherTeleportGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, false));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 256f));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Incremented before the branch, so serverTick's modulo checks see the count that includes
        // this call.
        watchTick++;

        if (!m_9236_().f_46443_) {
            serverTick();
        } else {
            clientTick();
        }
    }

    private void serverTick() {
        List<Player> players = new ArrayList<>(m_9236_().m_6907_());
        Player nearest = null;
        double minDist = Double.MAX_VALUE;

        // The strict comparison keeps the first player found among equal distances.
        for (Player p : players) {
            double dist = p.m_20270_(this);
            if (dist < minDist) {
                minDist = dist;
                nearest = p;
            }
        }

        // With no players the method returns before the countdowns below. teleportCooldown and
        // screamTimer stay frozen until a player is present again.
        if (nearest == null) return;

        currentTarget = nearest;
        targetName = nearest.m_7755_().getString();

        // si el jugador lo mira → se congela
        boolean playerLooking = isPlayerLooking(nearest);
        if (playerLooking) {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.0);
            hasBeenSeen = true;
            applyFearEffects(nearest);

            // susurro cada 200 ticks
            if (watchTick % 200 == 0 && nearest instanceof ServerPlayer sp) {
                sendGlitchMessage(sp);
            }
        } else {
            // se mueve si no lo miran
            this.m_21051_(Attributes.f_22279_).m_22100_(0.35);

            // si esta muy lejos teletransportarse
            if (minDist > 20 && teleportCooldown <= 0) {
                teleportCloser(nearest);
                teleportCooldown = 40;
            }
        }

        if (teleportCooldown > 0) teleportCooldown--;

        // si el jugador se acerca mucho gritar
        if (minDist < 5.0 && screamTimer <= 0 && nearest instanceof ServerPlayer sp) {
            m_9236_().m_5594_(null, nearest.m_20183_(),
                ModSounds.JUMPSCARE.get(), SoundSource.HOSTILE, 2.0f, 1.0f);
            screamTimer = 600; // no volver a gritar en 30 segundos
            sp.m_213846_(Component.m_237113_("§4[SCRIPT_ERROR]: §cFATAL_PROXIMITY_BREACH >> " + targetName));
        }

        if (screamTimer > 0) screamTimer--;

        // sonido ambiental si el jugador esta a menos de 50 bloques
        if (watchTick % 80 == 0 && minDist < 50) {
            m_9236_().m_5594_(null, m_20183_(),
                ModSounds.WATCHER_AMBIENT.get(), SoundSource.HOSTILE,
                1.5f, 0.8f + f_19796_.m_188501_() * 0.4f);
        }
    }

    private void clientTick() {
    }

    /**
     * The threshold is strict: a value of exactly 0.3 counts as not looking, which lets the
     * watcher move and teleport.
     */
    private boolean isPlayerLooking(Player player) {
        Vec3 playerLook = player.m_20154_();
        Vec3 toEntity = this.m_20182_().m_82546_(player.m_146892_()).m_82541_();
        double dot = playerLook.m_82526_(toEntity);
        return dot > 0.3; // el jugador esta mirando aproximadamente en mi direccion
    }

    private void teleportCloser(Player player) {
        // teletransportarse a 15-25 bloques del jugador
        Random rng = new Random();
        // Angle 0 with dist 20 puts it 20 blocks along +Z and keeps X the same. Y starts at the
        // player's height and is lowered onto the ground; a spot where it does not fit is not taken.
        double angle = rng.nextDouble() * Math.PI * 2;
        // Each call builds a new Random. The radius runs from 15 up to, but not including, 25.
        double dist = 15 + rng.nextDouble() * 10;

        double newX = player.m_20185_() + Math.sin(angle) * dist;
        double newZ = player.m_20189_() + Math.cos(angle) * dist;
        double newY = player.m_20186_();

        this.m_20984_(newX, newY, newZ, false);
        // The int casts truncate toward zero, so a coordinate of -3.7 places the sound at block
        // -3, not -4.
        m_9236_().m_5594_(null, new BlockPos((int) newX, (int) newY, (int) newZ),
            ModSounds.STATIC_NOISE.get(), SoundSource.HOSTILE, 0.5f, 1.0f);
    }

    /**
     * Recomputes distance for the same player serverTick chose. The checks are separate ifs, not
     * else-if, so a player 7 blocks away gets all three effects and one 20 blocks away gets only
     * the first.
     */
    private void applyFearEffects(Player player) {
        // a menor distancia, mas efectos
        double dist = player.m_20270_(this);

        if (dist < 30) {
            // Durations are 60, 100 and 80 ticks. Only this first effect uses level 1; the others
            // use 0.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1, false, false));
        }
        if (dist < 15) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0, false, false));
        }
        if (dist < 8) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 80, 0, false, false));
        }
    }

    private void sendGlitchMessage(ServerPlayer player) {
        String name = player.m_7755_().getString();
        String[] messages = {
            "§4[NULL_REF]: §c" + name + " §4//you shouldn't be here",
            "\u00a74[SCRIPT]: \u00a7cW\u0337\u0321\u035dH\u0337\u0321\u0315Y\u0337\u0327\u0358 \u0337\u035d\u035dA\u0337\u0321\u035dR\u0337\u035d\u035dE\u0337\u0321\u0360 \u0337\u0358\u035dY\u0337\u0358\u035dO\u0337\u0321\u035d\u00dc\u0337\u0358 \u0337\u0360\u035dS\u0337\u0321\u0358T\u0337\u0358\u035dI\u0337\u035d\u0360L\u0337\u035d\u0358L\u0337\u0321\u035d \u0337\u0321\u0360H\u0337\u0358\u035dE\u0337\u0358\u0360R\u0337\u035d\u0358E\u0337\u0321\u0360 \u00a7f" + name,
            "§4[ERR_0x4F]: §cerror reading entity data >> ENTITY_NOT_FOUND",
            "§4[WATCHER]: §ci see you §f" + name + "§4. i have always seen you.",
            "§4[BROKEN]: §c// TODO: delete " + name,
            "\u00a74[LOG]: \u00a7fplayer_" + name + " >> STATUS: \u00a7cD\u0338\u0328\u031b\u031f\u033b\u0324\u033c\u034c\u030d\u034b\u031aO\u0335\u0320\u0354\u032b\u0318\u031f\u035d\u1e44\u0338\u0322\u0355\u033a\u0319\u0347\u0319\u0319\u0306\u0360'\u0336\u0322\u031b\u0355\u034d\u0329\u032b\u032d\u0352T\u0335\u033a\u0329\u034e\u033a\u0310 \u0336\u0325\u0324\u0317\u0318\u0307\u033f\u0313\u0303\u035dL\u0335\u0328\u0348\u0339\u0330\u0313\u0304\u030b\u030f\u0300\u033d\u035d\u00d6\u0338\u0317\u0329\u033b\u0326\u0318\u035c\u00d4\u0338\u0353\u0332\u0324\u035cK\u0336\u0330\u032c\u0330\u034a\u0314\u0302\u0305\u031a"
        };
        // The index is drawn from f_19796_ bounded by messages.length, so adding or removing
        // entries needs no other change.
        String msg = messages[f_19796_.m_188503_(messages.length)];
        player.m_213846_(Component.m_237113_(msg));
    }

    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.WATCHER_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.STATIC_NOISE.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.GLITCH_SOUND.get();
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    public boolean m_6147_() {
        return true;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("TargetName", targetName);
        tag.m_128379_("HasBeenSeen", hasBeenSeen);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Keys must match those written above. watchTick, both countdowns and currentTarget are
        // not saved and restart from their field defaults after loading.
        super.m_7378_(tag);
        targetName = tag.m_128461_("TargetName");
        hasBeenSeen = tag.m_128471_("HasBeenSeen");
    }

    // goal para teletransportarse
    static class WatcherTeleportGoal extends Goal {
        private final TheWatcherEntity watcher;

        public WatcherTeleportGoal(TheWatcherEntity watcher) {
            this.watcher = watcher;
        }

        @Override
        public boolean m_8036_() {
            // Stays false until serverTick has set a target, then tracks whether that player is
            // facing away. The actual movement is done in serverTick.
            return watcher.currentTarget != null &&
                   !watcher.isPlayerLooking(watcher.currentTarget);
        }

        @Override
        public void m_8037_() {
            // la logica ya esta en serverTick
        }
    }
}
