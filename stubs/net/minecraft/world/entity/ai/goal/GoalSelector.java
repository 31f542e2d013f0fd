// Stand-in for Minecraft's GoalSelector (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private record WrappedGoal(int priority, Goal goal) {
    }

    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(WrappedGoal::priority));
    }

    /** In priority order: a goal that can be used runs and ticks, one that no longer can is stopped. */
    public void tick() {
        for (WrappedGoal wrapped : goals) {
            Goal goal = wrapped.goal();
            if (goal.m_8036_()) {
                running.add(goal);
                goal.m_8037_();
            } else if (running.remove(goal)) {
                goal.m_8041_();
            }
        }
    }
}
