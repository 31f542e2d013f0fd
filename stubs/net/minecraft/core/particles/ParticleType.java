// Stand-in for Minecraft's ParticleType (stubs/: built beside the mod, never shipped with it).
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
}
