// Stand-in for Minecraft's DamageTypes (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    ResourceKey<DamageType> f_268515_ = key("magic");
    ResourceKey<DamageType> f_268450_ = key("lightning_bolt");
    /** The host's own: what kills at will, and a mob's blow. */
    ResourceKey<DamageType> GENERIC = key("generic");
    ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");

    private static ResourceKey<DamageType> key(String name) {
        return new ResourceKey<>(new ResourceLocation("minecraft", name));
    }
}
