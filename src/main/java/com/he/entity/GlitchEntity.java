package com.he.entity;

import com.he.init.ModSounds;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * GL1TCH — Il se TÉLÉPORTE par sauts autour de toi pour t'attaquer.
 */
public class GlitchEntity extends PathfinderMob {

    private int glitchTick = 0;
    private int teleportTimer = 0;
    /**
     * Counted in server ticks: a jump is attempted every 15 ticks, which is 0.75 s at 20 ticks per
     * second.
     */
    private static final int TELEPORT_INTERVAL = 15;

    private BlockPos originPos;

    public GlitchEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // Captured at construction. It is replaced on load only if the tag holds OriginX.
        this.originPos = this.m_20183_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 60.0)
                .m_22268_(Attributes.f_22279_, 0.5D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22268_(Attributes.f_22278_, 0.5D);
    }

    @Override
    protected void m_8099_() {
        // Attaque au contact dès qu'une cible est à portée
        this.f_21345_.m_25352_(1, new GlitchTeleportAttackGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.5D, true));

        // Errance aléatoire
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 16.0f));

        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        glitchTick++;

        // The teleport timer and the periodic sound run only on the server, while glitchTick
        // advances on both sides.
        if (!m_9236_().f_46443_) {
            teleportTimer++;

            // Téléportation aléatoire si en combat
            if (teleportTimer >= TELEPORT_INTERVAL) {
                performGlitchTeleport();
                // Reset even when performGlitchTeleport returns early without a target, so
                // attempts stay 15 ticks apart.
                teleportTimer = 0;
            }

            // Son de glitch aléatoire
            if (glitchTick % 40 == 0) {
                // Plays every 40 ticks, with a pitch in [0.5, 2.0).
                m_9236_().m_5594_(null, m_20183_(),
                        ModSounds.GLITCH_SOUND.get(), SoundSource.HOSTILE,
                        0.7f, 0.5f + f_19796_.m_188501_() * 1.5f);
            }
        }

        if (m_9236_().f_46443_ && glitchTick % 3 == 0) {
        }
    }

    /**
     * Quand il a une cible, saute vers le joueur le plus proche
     * avec un décalage aléatoire.
     */
    private void performGlitchTeleport() {
        // No jump happens without a current target. However, the jump aims at the nearest player
        // in the level, who may not be that target.
        if (m_5448_() == null) return;

        // Position cible = position du joueur le plus proche
        Player target = null;
        double minDist = Double.MAX_VALUE;
        for (Player p : m_9236_().m_6907_()) {
            double d = p.m_20270_(this);
            if (d < minDist) {
                minDist = d;
                target = p;
            }
        }
        if (target == null) return;

        // Direction horizontale normalisée vers le joueur
        Random rng = new Random();
        Vec3Wrapper dir = new Vec3Wrapper(
                target.m_20185_() - m_20185_(),
                0,
                target.m_20189_() - m_20189_());
        double len = Math.sqrt(dir.x * dir.x + dir.z * dir.z);
        // If the player shares X and Z, len is 0 and dir stays zero, so only the jitter moves the
        // entity.
        if (len > 0) {
            dir.x /= len;
            dir.z /= len;
        }

        // Saut imprévisible — entre 5 et 8 blocs dans la direction du joueur
        double jumpDist = 5.0 + rng.nextDouble() * 3.0;
        // One jitter value in [-2, 2) is added to both X and Z. Example: dir (1, 0), jumpDist 6
        // and jitter 1 give a move of +7 X and +1 Z.
        double jitter = (rng.nextDouble() - 0.5) * 4.0;

        double newX = m_20185_() + dir.x * jumpDist + jitter;
        double newZ = m_20189_() + dir.z * jumpDist + jitter;
        // Y is kept as is, or lowered onto the ground; a spot where it does not fit is not taken.
        // The particles below use the old position and the sound uses the new one, so the move
        // must stay between them.
        double newY = m_20186_();

        // Particules de téléportation (serveur)
        if (m_9236_() instanceof ServerLevel) {
            ((ServerLevel) m_9236_()).m_8767_(
                    ParticleTypes.f_123760_,
                    m_20185_(), m_20186_() + 0.5, m_20189_(),
                    20, 0.3, 0.5, 0.3, 0.1);
        }

        // Téléporter
        m_20984_(newX, newY, newZ, false);

        // Son de bruit statique à la teleportation
        m_9236_().m_5594_(null, this.m_20183_(),
                ModSounds.STATIC_NOISE.get(), SoundSource.HOSTILE,
                0.3f, 1.5f + (float)(rng.nextDouble() * 0.5));
    }

    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.GLITCH_SOUND.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.STATIC_NOISE.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.GLITCH_SOUND.get();
    }

    // Helper interne pour les vecteurs (remplacement de Vec3)
    static class Vec3Wrapper {
        /**
         * Mutable fields let dir be normalised in place; y is never read.
         */
        double x, y, z;

        Vec3Wrapper(double x, double y, double z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    static class GlitchTeleportAttackGoal extends Goal {
        private final GlitchEntity glitch;
        private int attackTimer = 0;

        public GlitchTeleportAttackGoal(GlitchEntity glitch) {
            this.glitch = glitch;
        }

        @Override
        public boolean m_8036_() {
            // Active whenever a target exists, regardless of the teleport timer.
            return glitch.m_5448_() != null;
        }

        @Override
        public void m_8037_() {
            attackTimer++;
            // After more than 20 ticks, it strikes on the first tick within 3 blocks. The counter
            // resets only on a strike and keeps its value across target changes.
            if (attackTimer > 20 && glitch.m_5448_() != null) {
                double dist = glitch.m_20270_(glitch.m_5448_());
                if (dist < 3.0) {
                    glitch.m_7327_(glitch.m_5448_());
                    attackTimer = 0;
                }
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Nothing is written while originPos is null, so loading then keeps the constructor's
        // value.
        if (originPos != null) {
            tag.m_128405_("OriginX", originPos.m_123341_());
            tag.m_128405_("OriginY", originPos.m_123342_());
            tag.m_128405_("OriginZ", originPos.m_123343_());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Only OriginX is checked; Y and Z are read on the assumption they were stored with it.
        if (tag.m_128441_("OriginX")) {
            originPos = new BlockPos(
                    tag.m_128451_("OriginX"),
                    tag.m_128451_("OriginY"),
                    tag.m_128451_("OriginZ"));
        }
    }
}
