// Stand-in for Minecraft's EntityRenderer (stubs/: built beside the mod, never shipped with it).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract ResourceLocation m_5478_(T entity);

    public void m_7392_(T entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
    }

    /** The stand-in has no light engine: dark unless a renderer says otherwise. */
    protected int m_6086_(T entity, BlockPos pos) {
        return 0;
    }

    /** Block light packed as the game packs it (sky light 0). */
    public final int getPackedLightCoords(T entity, float partialTicks) {
        return m_6086_(entity, entity.m_20183_()) << 4;
    }
}
