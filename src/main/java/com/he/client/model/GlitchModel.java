/*
 * Defines a two-cube model: createBodyLayer builds a body cube with a larger, tilted head cube
 * parented to it, and the constructor fetches those parts by the same names, so the strings in
 * both places must match. On each animation call every part under the root is first passed to
 * m_233569_, and then rotations are written from the entity's age and look angles. The same
 * age-driven value is added to both the body and the head, so the head wobbles on top of the
 * body's own motion.
 */
package com.he.client.model;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

/**
 * GL1TCH – A corrupted, flickering entity.
 * Simple, jittering model made of a body cube and a tilted head cube.
 */
public class GlitchModel<T extends Entity> extends HierarchicalModel<T> {
    
    public static final ModelLayerLocation LAYER_LOCATION =
        new ModelLayerLocation(new ResourceLocation("he", "gl1tch"), "main");
    
    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;
    
    public GlitchModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        // The head is looked up on body rather than root because createBodyLayer adds it as a
        // child of the body part.
        this.head = body.m_171324_("head");
    }
    
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition parts = mesh.m_171576_();
        
        // Body - cube
        PartDefinition body = parts.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 16)
                        .m_171481_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F),
                PartPose.m_171419_(0.0F, 16.0F, 0.0F));
        
        // Head - larger cube, tilted
        body.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171481_(-5.0F, -10.0F, -5.0F, 10.0F, 10.0F, 10.0F),
                PartPose.m_171423_(0.0F, -8.0F, 0.0F, 0.2F, 0.0F, 0.1F));
        
        // The 64 by 64 size passed here must agree with the texture the renderer binds for this
        // layer.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
    
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
        
        // The value is recomputed from ageInTicks each frame rather than accumulated, so the same
        // age always gives the same pose.
        float glitch = Mth.m_14031_(ageInTicks * 0.5f) * 0.3f;
        
        body.f_104203_ = glitch;
        body.f_104205_ = Mth.m_14089_(ageInTicks * 0.3f) * 0.2f;
        // Look angles arrive in degrees and are converted to radians, e.g. a yaw of 90 becomes π/2
        // ≈ 1.571.
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        head.f_104203_ = headPitch * ((float) Math.PI / 180F) + glitch;
    }
    
    @Override
    public ModelPart m_142109_() {
        return root;
    }
}
