// Stand-in for Forge's IForgeRegistry (stubs/: built beside the mod, never shipped with it).
package net.minecraftforge.registries;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(ResourceLocation key, V value);

    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    /** In the order the entries were registered. */
    Set<ResourceLocation> getKeys();
}
