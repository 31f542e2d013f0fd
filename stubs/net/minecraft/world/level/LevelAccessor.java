// Stand-in for Minecraft's LevelAccessor (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.level;

public interface LevelAccessor {
}
