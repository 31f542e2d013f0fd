// Stand-in for Minecraft's LivingEntityRenderer (stubs/: built beside the mod, never shipped with it).
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    /**
     * Drops shadowRadius, which the game's renderer stores.
     */
    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    @Override
    public M getModel() {
        return model;
    }

    /** Poses the model from the entity, then draws it with its texture and each layer. */
    @Override
    public void m_7392_(T entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        poseStack.m_85836_();
        model.m_6973_(entity, entity.walkPosition, entity.walkSpeed, entity.tickCount + partialTicks,
                entity.yHeadRot - entity.yRot, entity.xRot);
        // The game draws the model into this buffer after transforming the pose stack, while this
        // stub only fetches the buffer.
        buffers.getBuffer(RenderType.entityCutoutNoCull(m_5478_(entity)));
        for (RenderLayer<T, M> layer : layers) layer.render(poseStack, buffers, packedLight, entity);
        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partialTicks, poseStack, buffers, packedLight);
    }
}
