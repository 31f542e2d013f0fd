// Stand-in for Minecraft's MobCategory (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, MISC
}
