// Stand-in for Minecraft's Goal (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public abstract boolean m_8036_();

    public void m_8037_() {
    }

    public void m_8041_() {
    }
}
