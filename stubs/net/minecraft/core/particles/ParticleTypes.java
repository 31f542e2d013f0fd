// Stand-in for Minecraft's ParticleTypes (stubs/: built beside the mod, never shipped with it).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleTypes {
    public static final SimpleParticleType f_123760_ = register("portal");

    private static SimpleParticleType register(String name) {
        SimpleParticleType type = new SimpleParticleType();
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }
}
