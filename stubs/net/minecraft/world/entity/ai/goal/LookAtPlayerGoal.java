// Stand-in for Minecraft's LookAtPlayerGoal (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** In its plain form the mob stands as it is. */
public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
