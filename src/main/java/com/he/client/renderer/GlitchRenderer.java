/*
 * Draws GlitchEntity with GlitchModel and one fixed texture, and on each m_7392_ call rolls two
 * independent chances to shift or rescale the pose before handing the call to the superclass;
 * m_6086_ reports a constant 15 for any position.
 */
package com.he.client.renderer;

import com.he.client.model.GlitchModel;
import com.he.entity.GlitchEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

/**
 * Rendus du GL1TCH — légèrement décalé de temps à autre pour simuler les bugs.
 */
public class GlitchRenderer extends MobRenderer<GlitchEntity, GlitchModel<GlitchEntity>> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("he", "textures/entity/gl1tch.png");

    public GlitchRenderer(EntityRendererProvider.Context ctx) {
        // The model is baked from the layer registered under GlitchModel.LAYER_LOCATION, and 0.5f
        // is the shadow radius given to MobRenderer.
        super(ctx, new GlitchModel<>(ctx.m_174023_(GlitchModel.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(GlitchEntity entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(GlitchEntity entity, float yaw, float partialTicks, PoseStack poseStack,
                         MultiBufferSource buf, int light) {
        // Micro-glitch visuel — décalage aléatoire très léger
        if (Math.random() < 0.15) {
            // Math.random() lies in [0, 1), so glitchX falls in [-0.1, 0.1) and glitchY in [-0.05,
            // 0.05); a roll of 0.75 gives glitchX = 0.25 * 0.2 = 0.05.
            float glitchX = (float) (Math.random() - 0.5) * 0.2f;
            float glitchY = (float) (Math.random() - 0.5) * 0.1f;
            poseStack.m_252880_(glitchX, glitchY, 0f);
        }

        // Scale aléatoire très subtil — signe de corruption
        if (Math.random() < 0.05) {
            // Scale falls in [0.8, 1.2), and a roll of 0.5 gives exactly 1.0; both branches can
            // fire in one call, with the shift applied first.
            float scale = 0.8f + (float) Math.random() * 0.4f;
            poseStack.m_85841_(scale, scale, scale);
        }

        super.m_7392_(entity, yaw, partialTicks, poseStack, buf, light);
    }

    @Override
    protected int m_6086_(GlitchEntity entity, BlockPos pos) {
        return 15; // L'entité brille — elle est numérique après tout
    }
}
