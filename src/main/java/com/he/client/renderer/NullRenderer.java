/*
 * Draws NullEntity with TheWatcherModel, a base texture and an added EyesLayer whose render type
 * is built from a second texture. When the entity's synced phasing flag is set, the superclass
 * call is bracketed by two PoseStack calls; otherwise it runs unchanged. m_6086_ returns 0 for any
 * position.
 */
package com.he.client.renderer;

import com.he.client.model.TheWatcherModel;
import com.he.entity.NullEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

/**
 * Rendus du NULL ENTITY.
 * Modèle du Watcher avec une layer d'yeux émissifs.
 */
public class NullRenderer extends MobRenderer<NullEntity, TheWatcherModel<NullEntity>> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("he", "textures/entity/null_entity.png");

    private static final ResourceLocation EYES_TEXTURE =
            new ResourceLocation("he", "textures/entity/null_entity_eyes.png");

    public NullRenderer(EntityRendererProvider.Context ctx) {
        // Uses the same model layer as TheWatcherRenderer, so changes to TheWatcherModel affect
        // both mobs; 0.5f is the shadow radius.
        super(ctx,
                new TheWatcherModel<>(ctx.m_174023_(TheWatcherModel.LAYER_LOCATION)),
                0.5f);
        // The layer receives this renderer as its parent, and only its m_5708_ override brings in
        // EYES_TEXTURE.
        m_115326_(new EyesLayer<NullEntity, TheWatcherModel<NullEntity>>(this) {
            private ResourceLocation getEyesLocation() {
                return EYES_TEXTURE;
            }

            @Override
            public RenderType m_5708_() {
                return RenderType.m_110488_(EYES_TEXTURE);
            }
        });
    }

    @Override
    public ResourceLocation m_5478_(NullEntity entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(NullEntity entity, float yaw, float partialTicks, PoseStack poseStack,
                         MultiBufferSource buf, int light) {
        if (entity.isPhasing()) {
            // Rendu isolé dans sa propre pose pendant les phases
            poseStack.m_85836_();
            super.m_7392_(entity, yaw, partialTicks, poseStack, buf, light);
            poseStack.m_85849_();
        } else {
            super.m_7392_(entity, yaw, partialTicks, poseStack, buf, light);
        }
    }

    /**
     * pos is ignored, so the value is the same wherever the entity stands.
     */
    @Override
    protected int m_6086_(NullEntity entity, BlockPos pos) {
        return 0; // NULL absorbe la lumière
    }
}
