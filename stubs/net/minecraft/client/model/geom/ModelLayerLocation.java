// Stand-in for Minecraft's ModelLayerLocation (stubs/: built beside the mod, never shipped with it).
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public record ModelLayerLocation(ResourceLocation model, String layer) {
    @Override
    public String toString() {
        return model + "#" + layer;
    }
}
