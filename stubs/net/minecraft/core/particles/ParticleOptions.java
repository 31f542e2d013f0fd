// Stand-in for Minecraft's ParticleOptions (stubs/: built beside the mod, never shipped with it).
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
