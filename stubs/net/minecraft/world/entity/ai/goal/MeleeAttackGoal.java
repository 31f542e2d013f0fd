// Stand-in for Minecraft's MeleeAttackGoal (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** Walks straight at the target and hits it once in reach, at most once every 20 ticks. */
public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private int ticksUntilNextAttack;

    /**
     * The last argument is ignored in this stub, while Minecraft's goal uses it to keep chasing a
     * target it cannot see.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.isAlive();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        mob.lookAt(target.m_146892_());
        double reach = mob.getType().width * 2 + target.getType().width;
        if (mob.m_20270_(target) > reach) {
            double step = mob.m_21051_(Attributes.f_22279_).getValue() * speedModifier;
            Vec3 direction = new Vec3(target.x - mob.x, 0, target.z - mob.z).m_82541_();
            mob.m_6027_(mob.x + direction.x() * step, mob.y, mob.z + direction.z() * step);
        }
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        if (ticksUntilNextAttack == 0 && mob.m_20270_(target) <= reach) {
            ticksUntilNextAttack = 20;
            mob.m_7327_(target);
        }
    }
}
