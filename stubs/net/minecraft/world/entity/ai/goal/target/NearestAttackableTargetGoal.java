// Stand-in for Minecraft's NearestAttackableTargetGoal (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

/** Targets the nearest living entity of the type within the mob's FOLLOW_RANGE. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private LivingEntity found;

    /**
     * mustSee is ignored here, while Minecraft's goal then needs a line of sight and searches only
     * at random intervals, not every tick.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
    }

    @Override
    public boolean m_8036_() {
        double range = mob.m_21051_(Attributes.f_22277_).getValue();
        AABB box = new AABB(mob.x - range, mob.y - range, mob.z - range, mob.x + range, mob.y + range, mob.z + range);
        found = null;
        for (T candidate : mob.m_9236_().m_6443_(targetType, box, LivingEntity::isAlive)) {
            if (candidate != mob && mob.m_20270_(candidate) <= range
                    && (found == null || mob.m_20270_(candidate) < mob.m_20270_(found))) {
                found = candidate;
            }
        }
        return found != null;
    }

    @Override
    public void m_8037_() {
        mob.setTarget(found);
    }

    @Override
    public void m_8041_() {
        mob.setTarget(null);
    }
}
