// Stand-in for Minecraft's ResourceKey (stubs/: built beside the mod, never shipped with it).
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
