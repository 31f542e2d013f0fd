// Stand-in for Minecraft's ResourceLocation (stubs/: built beside the mod, never shipped with it).
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
