// Stand-in for Minecraft's AttributeInstance (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public void m_22100_(double baseValue) {
        this.baseValue = baseValue;
    }

    /** No modifiers in the stand-in: the value is the base value. */
    public double getValue() {
        return baseValue;
    }
}
