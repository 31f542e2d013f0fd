// Stand-in for Minecraft's Mob (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() {
    }

    /** Target goals first, then the others. */
    @Override
    protected void serverAiStep() {
        // Minecraft's Mob also runs sensing, path navigation and the move, look and jump controls
        // here, while this stub only ticks the two selectors.
        f_21346_.tick();
        f_21345_.tick();
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public boolean m_7327_(Entity target) {
        // Minecraft also names the attacking mob in the damage source and applies knockback,
        // neither of which happens here.
        return target.m_6469_(new DamageSource(DamageTypes.MOB_ATTACK), (float) m_21051_(Attributes.f_22281_).getValue());
    }

    protected SoundEvent m_7515_() {
        return null;
    }
}
