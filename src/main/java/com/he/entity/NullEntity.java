/*
 * Hostile player-targeting mob whose server tick does three things: every 40 ticks it rewrites
 * some nearby blocks, every tick it applies effects, messages and sounds to players by distance
 * band, and on a 300-tick cycle it toggles a phasing state. The phase is held twice, as a plain
 * field that NullPhaseGoal reads on the server and as the synced DATA_PHASING entry that
 * isPhasing() reads, and serverTick sets both together. Incoming damage is scaled by source type
 * before it reaches the superclass.
 */
package com.he.entity;

import com.he.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * NULL ENTITY.
 *
 * Mécaniques :
 *   - PHASE : traverse les blocs pendant 60 ticks toutes les 300 ticks, plus rapide.
 *   - CORRUPTION : transforme des blocs proches (1 chance sur 10 par bloc).
 *   - PASSIVE AURA : effets négatifs sur les joueurs proches.
 *   - Dégâts fortement réduits, sauf un type de dégâts doublé.
 */
public class NullEntity extends PathfinderMob {

    /**
     * Its default is set in m_8097_, and both writes in serverTick keep it equal to the isPhasing
     * field.
     */
    private static final EntityDataAccessor<Boolean> DATA_PHASING =
            SynchedEntityData.m_135353_(NullEntity.class, EntityDataSerializers.f_135035_);

    /**
     * nullTick advances on both sides, but only the server copy drives the 60, 100 and 300-tick
     * schedules; none of these fields is saved to NBT, so after a reload they restart at 0.
     */
    private int nullTick = 0;
    private int corruptionTick = 0;
    /**
     * Server-side copy of the phase flag; NullPhaseGoal reads this field directly instead of the
     * synced entry.
     */
    private boolean isPhasing = false;

    public NullEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_20242_(false);
        this.m_20225_(true);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defines the synced entry with a default of false; this must happen before any m_135381_
        // or m_135370_ call touches DATA_PHASING.
        this.f_19804_.m_135372_(DATA_PHASING, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The 0.25D given to f_22279_ is also the value serverTick restores when a phase ends, so
        // changing one means changing the other.
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_,       9999.0D)
                .m_22268_(Attributes.f_22279_,       0.25D)
                .m_22268_(Attributes.f_22281_,       12.0D)
                .m_22268_(Attributes.f_22277_,       256.0D)
                .m_22268_(Attributes.f_22278_,       1.0D)
                .m_22268_(Attributes.f_22284_,       30.0D);
    }

    @Override
    protected void m_8099_() {
        // NullPhaseGoal sets no control flags, so at priority 1 it can run beside the melee and
        // stroll goals instead of blocking them.
        this.f_21345_.m_25352_(1, new NullPhaseGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.6D));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        nullTick++;
        // Client copies only advance nullTick; corruption, aura, whispers and phase changes run on
        // the server alone.
        if (!m_9236_().f_46443_) {
            serverTick();
        }
    }

    private void serverTick() {
        corruptionTick++;

        // ── Corruption des blocs proches (toutes les 2s) ─────────────────
        if (corruptionTick >= 40) {
            corruptSurroundings();
            corruptionTick = 0;
        }

        // ── Aura passive — corrompt les joueurs proches ───────────────────
        for (Player player : m_9236_().m_6907_()) {
            double dist = player.m_20270_(this);

            if (dist < 5.0) {
                // Reapplied each tick with 80-tick durations, so the effects last while the player
                // stays within 5 blocks and run out about 80 ticks after they leave.
                applyNullEffects(player);
                // Visions de messages corrompus
                if (player instanceof ServerPlayer && nullTick % 60 == 0) {
                    // Sent only when nullTick is a multiple of 60, so at most once every 60 ticks
                    // per nearby player.
                    player.m_213846_(
                            Component.m_237113_("\u00a70                    ")
                    );
                }
            }

            // Son de murmure à distance
            if (dist < 20.0 && nullTick % 100 == 0) {
                // Played at the player's own block position, not at the entity's.
                m_9236_().m_5594_(null, player.m_20183_(),
                        ModSounds.NULL_WHISPER.get(), SoundSource.HOSTILE,
                        1.0f, 0.7f);
            }

            // Plus tu approches, plus ça fait mal
            if (dist < 10.0) {
                // Durations of 100 and 40 ticks are refreshed every tick while the player is under
                // 10 blocks away.
                player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 1, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0, false, false));
            }
        }

        // ── Phase intermittente — 60 ticks toutes les 300 ticks ───────────
        if (nullTick % 300 == 0) {
            // nullTick starts at 0 and is raised before this check, so the first phase starts on
            // tick 300 and ends on tick 360, then again at 600 and 660; the field, the synced
            // entry and the base value of f_22279_ change together here and at 537.
            isPhasing = true;
            this.f_19804_.m_135381_(DATA_PHASING, true);
            this.m_21051_(Attributes.f_22279_).m_22100_(0.8D);
        }
        if (nullTick % 300 == 60) {
            isPhasing = false;
            this.f_19804_.m_135381_(DATA_PHASING, false);
            this.m_21051_(Attributes.f_22279_).m_22100_(0.25D);
        }
    }

    private void corruptSurroundings() {
        if (!(m_9236_() instanceof ServerLevel)) return;
        BlockPos center = this.m_20183_();
        // The loops cover dx and dz from -3 to 3 and dy from -1 to 1, which is 7 × 3 × 7 = 147
        // positions including the entity's own block, so about 15 pass the roll per call on
        // average.
        int radius = 3;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // The roll comes before the block lookup, so positions that fail it are never
                    // read.
                    if (f_19796_.m_188503_(10) == 0) {
                        BlockPos pos = center.m_7918_(dx, dy, dz);
                        BlockState state = m_9236_().m_8055_(pos);
                        // Only three block kinds are matched; each becomes the default state of a
                        // fixed other block, written with flag 3, and every other block is left as
                        // it is.
                        if (state.m_60713_(Blocks.f_50440_)) {
                            m_9236_().m_7731_(pos, Blocks.f_50136_.m_49966_(), 3);
                        } else if (state.m_60713_(Blocks.f_50069_)) {
                            m_9236_().m_7731_(pos, Blocks.f_50730_.m_49966_(), 3);
                        } else if (state.m_60713_(Blocks.f_50493_)) {
                            m_9236_().m_7731_(pos, Blocks.f_50135_.m_49966_(), 3);
                        }
                    }
                }
            }
        }
    }

    private void applyNullEffects(Player player) {
        // Amplifiers 1, 2 and 3 give levels II, III and IV, each for 80 ticks with the ambient and
        // visible flags off.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 80, 1, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, 2, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 3, false, false));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Ce type de dégâts est réduit à 10%
        if (source.m_276093_(DamageTypes.f_268515_)) {
            return super.m_6469_(source, amount * 0.1f);
        }

        // Ce type de dégâts est doublé
        if (source.m_276093_(DamageTypes.f_268450_)) {
            return super.m_6469_(source, amount * 2.0f);
        }

        return super.m_6469_(source, amount * 0.05f);
    }

    public boolean m_5825_() { return true; }
    public boolean m_6040_() { return true; }

    @Override
    protected SoundEvent m_7515_() {
        // Returning null here and at 598 means no sound plays in these two cases; only m_5592_
        // supplies NULL_WHISPER.
        return null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.NULL_WHISPER.get();
    }

    /**
     * NullRenderer reads this to choose its render branch; it is synced, so a client's copy sees it.
     */
    public boolean isPhasing() { return this.f_19804_.m_135370_(DATA_PHASING); }

    // ── Goal de phase ─────────────────────────────────────────────────────────
    static class NullPhaseGoal extends Goal {
        private final NullEntity nullEntity;

        public NullPhaseGoal(NullEntity nullEntity) {
            this.nullEntity = nullEntity;
        }

        @Override
        public boolean m_8036_() {
            // Reads the server field, so the goal is eligible only during the 60 phase ticks; when
            // the field turns false the goal stops and m_8041_ resets f_19794_.
            return nullEntity.isPhasing;
        }

        @Override
        public void m_8037_() {
            // Copies the flag on every tick that the goal runs.
            nullEntity.f_19794_ = nullEntity.isPhasing; // Traverse les blocs en phase
        }

        @Override
        public void m_8041_() {
            nullEntity.f_19794_ = false; // Fin de phase : collisions rétablies
        }
    }
}
