// Stand-in for Minecraft's SimpleParticleType (stubs/: built beside the mod, never shipped with it).
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    @Override
    public SimpleParticleType getType() {
        return this;
    }
}
