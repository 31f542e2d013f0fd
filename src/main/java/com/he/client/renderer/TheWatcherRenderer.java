/*
 * Draws TheWatcherEntity with TheWatcherModel, one base texture and an EyesLayer built from a
 * second texture. In about one m_7392_ call in twenty, it shifts the pose slightly before
 * delegating to the superclass. m_6086_ returns 0 for every position. It mirrors NullRenderer,
 * which reuses the same model.
 */
package com.he.client.renderer;

import com.he.client.model.TheWatcherModel;
import com.he.entity.TheWatcherEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

/**
 * Rendacteur client du THE WATCHER.
 * Rend le modèle articulé + layer d'yeux glowés.
 */
public class TheWatcherRenderer extends MobRenderer<TheWatcherEntity, TheWatcherModel<TheWatcherEntity>> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("he", "textures/entity/the_watcher.png");

    private static final ResourceLocation EYES_TEXTURE =
            new ResourceLocation("he", "textures/entity/the_watcher_eyes.png");

    /**
     * The model comes from TheWatcherModel.LAYER_LOCATION, and 0.5f is the shadow radius; the
     * layer added next takes this renderer as its parent.
     */
    public TheWatcherRenderer(EntityRendererProvider.Context ctx) {
        super(ctx,
                new TheWatcherModel<>(ctx.m_174023_(TheWatcherModel.LAYER_LOCATION)),
                0.5f);

        // Layer d'yeux glowés — toujours visible
        m_115326_(new EyesLayer<TheWatcherEntity, TheWatcherModel<TheWatcherEntity>>(this) {
            // The anonymous layer overrides only m_5708_, building a render type from EYES_TEXTURE
            // on each call.
            @Override
            public RenderType m_5708_() {
                return RenderType.m_110488_(EYES_TEXTURE);
            }
        });
    }

    @Override
    public ResourceLocation m_5478_(TheWatcherEntity entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(TheWatcherEntity entity, float yaw, float partialTicks, PoseStack poseStack,
                         MultiBufferSource buf, int light) {
        // Glitch visuel occasionnel
        if (Math.random() < 0.05) {
            // Offsets are half of GlitchRenderer's: glitchX lies in [-0.05, 0.05) and glitchY in
            // [-0.025, 0.025); a roll of 0.9 gives glitchX = 0.4 * 0.1 = 0.04.
            float glitchX = (float)(Math.random() - 0.5) * 0.1f;
            float glitchY = (float)(Math.random() - 0.5) * 0.05f;
            poseStack.m_252880_(glitchX, glitchY, 0f);
        }
        super.m_7392_(entity, yaw, partialTicks, poseStack, buf, light);
    }

    /**
     * pos is ignored, so the result does not vary with position.
     */
    @Override
    protected int m_6086_(TheWatcherEntity entity, BlockPos pos) {
        return 0; // Les yeux brillent, pas besoin du lightmap
    }
}
