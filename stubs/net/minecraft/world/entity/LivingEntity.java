// Stand-in for Minecraft's LivingEntity (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributeSupplier;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    public float yHeadRot;
    /** Limb swing: how far the legs have walked, and how fast they walked last tick (0 to 1). */
    public float walkPosition;
    public float walkSpeed;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributeSupplier = DefaultAttributes.getSupplier(type);
        this.health = (float) m_21051_(Attributes.f_22276_).getValue();
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, attributeSupplier::createInstance);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    @Override
    public void lookAt(Vec3 point) {
        super.lookAt(point);
        yHeadRot = yRot;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        double startX = x;
        double startZ = z;
        for (MobEffectInstance effect : List.copyOf(activeEffects.values())) {
            if (!effect.tick(this)) activeEffects.remove(effect.getEffect(), effect);
        }
        if (!m_9236_().f_46443_) serverAiStep();
        // Jumps straight to the new speed; Minecraft eases the limb speed 40% of the way toward it
        // per tick.
        walkSpeed = Math.min((float) Math.hypot(x - startX, z - startZ) * 4, 1);
        walkPosition += walkSpeed;
    }

    protected void serverAiStep() {
    }

    /** A weaker or shorter instance of an effect already running does not replace it. */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old != null && (old.getAmplifier() > effect.getAmplifier()
                || old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration())) {
            return false;
        }
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public Map<MobEffect, MobEffectInstance> getActiveEffectsMap() {
        return activeEffects;
    }

    public boolean hasEffect(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!isAlive()) return false;
        // Takes the full amount every call; Minecraft applies armor and a short invulnerability
        // after each hit.
        health -= amount;
        playSound(isAlive() ? m_7975_(source) : m_5592_());
        if (!isAlive()) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
        return true;
    }

    private void playSound(SoundEvent sound) {
        // Always HOSTILE, volume and pitch 1; Minecraft uses the entity's own source, volume and a
        // random pitch.
        if (sound != null) m_9236_().m_5594_(null, m_20183_(), sound, SoundSource.HOSTILE, 1.0f, 1.0f);
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    protected SoundEvent m_5592_() {
        return null;
    }

    /**
     * Moves to (x, z) onto the first block found at or below y, if the entity fits there without
     * meeting a block; else it stays where it is and false is returned.
     */
    public boolean m_20984_(double x, double y, double z, boolean broadcast) {
        for (double feet = y; feet > Level.MIN_Y; feet--) {
            // Any non-air block counts as ground, water and plants too; Minecraft stops only on
            // motion-blocking blocks.
            if (!isAir(x, feet - 1, z)) {
                if (!fits(x, feet, z)) return false;
                m_6021_(x, feet, z);
                return true;
            }
        }
        return false;
    }

    private boolean fits(double x, double y, double z) {
        double half = getType().width / 2;
        for (double bx = Math.floor(x - half); bx < x + half; bx++) {
            for (double by = Math.floor(y); by < y + getType().height; by++) {
                for (double bz = Math.floor(z - half); bz < z + half; bz++) {
                    if (!isAir(bx, by, bz)) return false;
                }
            }
        }
        return true;
    }

    private boolean isAir(double x, double y, double z) {
        return m_9236_().m_8055_(BlockPos.containing(x, y, z)).m_60713_(Blocks.AIR);
    }

    public boolean m_6040_() {
        return false;
    }

    /**
     * Always false; Minecraft checks the block at the feet for climbable ones.
     */
    public boolean m_6147_() {
        return false;
    }
}
