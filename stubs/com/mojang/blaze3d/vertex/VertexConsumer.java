// Stand-in for Minecraft's VertexConsumer (stubs/: built beside the mod, never shipped with it).
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
