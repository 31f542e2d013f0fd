// Stand-in for Minecraft's EyesLayer (stubs/: built beside the mod, never shipped with it).
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.Entity;

/** Draws the parent model again, full bright, in the layer's own render type. */
public abstract class EyesLayer<T extends Entity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    public EyesLayer(RenderLayerParent<T, M> renderer) {
        super(renderer);
    }

    public abstract RenderType m_5708_();

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity) {
        buffers.getBuffer(m_5708_());
    }
}
