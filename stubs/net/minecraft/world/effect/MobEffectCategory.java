// Stand-in for Minecraft's MobEffectCategory (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
