/*
 * Builds a tall humanoid whose head and both arms are children of the body part, so they follow
 * its lean, while the two legs hang directly from the root and stay still when the body tilts. The
 * constructor fetches each part by the names createBodyLayer gives them. Every animation call
 * first applies m_233569_ across all parts, then sets head angles from the look direction, slow
 * arm sway and body lean from the entity's age, and leg swing from limb movement.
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
 * The Watcher – Tall, thin, arms too long.
 * Uses a simple custom ModelPart tree similar to vanilla entities.
 */
public class TheWatcherModel<T extends Entity> extends HierarchicalModel<T> {
    
    public static final ModelLayerLocation LAYER_LOCATION =
        new ModelLayerLocation(new ResourceLocation("he", "the_watcher"), "main");
    
    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart leftArm;
    private final ModelPart rightArm;
    private final ModelPart leftLeg;
    private final ModelPart rightLeg;
    
    public TheWatcherModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        this.head = body.m_171324_("head");
        this.leftArm = body.m_171324_("left_arm");
        this.rightArm = body.m_171324_("right_arm");
        // Legs are fetched from root, not body, matching createBodyLayer where they are added to
        // parts; looking them up on body would not find them.
        this.leftLeg = root.m_171324_("left_leg");
        this.rightLeg = root.m_171324_("right_leg");
    }
    
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition parts = mesh.m_171576_();
        
        // Body – tall and thin
        PartDefinition body = parts.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 16)
                        .m_171481_(-2.0F, -12.0F, -1.0F, 4.0F, 14.0F, 2.0F),
                PartPose.m_171419_(0.0F, 10.0F, 0.0F));
        
        // Head – small, disproportionately high and tilted
        body.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171481_(-3.0F, -6.0F, -3.0F, 6.0F, 6.0F, 6.0F),
                PartPose.m_171423_(0.0F, -12.0F, 0.0F, 0.1F, 0.0F, 0.15F));
        
        // Left arm – too long
        body.m_171599_("left_arm",
                CubeListBuilder.m_171558_()
                        .m_171514_(32, 0)
                        .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 20.0F, 2.0F),
                PartPose.m_171423_(3.0F, -11.0F, 0.0F, -0.3F, 0.0F, 0.2F));
        
        // Right arm – too long and off-angle
        body.m_171599_("right_arm",
                CubeListBuilder.m_171558_()
                        .m_171514_(32, 0)
                        .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 20.0F, 2.0F),
                PartPose.m_171423_(-3.0F, -11.0F, 0.0F, 0.2F, 0.0F, -0.15F));
        
        // Left leg
        parts.m_171599_("left_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 32)
                        .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 16.0F, 2.0F),
                PartPose.m_171419_(1.5F, 22.0F, 0.0F));
        
        // Right leg
        parts.m_171599_("right_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 32)
                        .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 16.0F, 2.0F),
                PartPose.m_171419_(-1.5F, 22.0F, 0.0F));
        
        // Both arm cubes and both leg cubes are built with identical dimensions and differ only in
        // their poses, so the asymmetry comes from the pose offsets and angles alone.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
    
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
        
        // Head follows the look direction
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        // Pitch is converted from degrees to radians like yaw, e.g. a pitch of 30 becomes about
        // 0.524.
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        
        // Arms sway slightly, always moving - unsettling
        float armSwing = Mth.m_14031_(ageInTicks * 0.03f) * 0.3f;
        // The age factor of 0.03 makes this sway far slower than the leg cycle, and it runs even
        // while the entity stands still because it ignores limbSwing.
        leftArm.f_104203_ = armSwing;
        // The right arm gets the negated swing at 70% strength, so the arms move opposite and
        // unevenly: a swing of 0.3 gives 0.3 on the left and -0.21 on the right.
        rightArm.f_104203_ = -armSwing * 0.7f;
        
        // Slight body lean
        body.f_104205_ = Mth.m_14031_(ageInTicks * 0.02f) * 0.05f;
        
        // Legs walk normally-ish
        float walkSpeed = 0.8f;
        // Both legs scale by limbSwingAmount, so at zero movement they sit at rest; the right leg
        // adds π to its phase to stay out of step with the left.
        leftLeg.f_104203_ = Mth.m_14089_(limbSwing * walkSpeed) * 0.5f * limbSwingAmount;
        rightLeg.f_104203_ = Mth.m_14089_(limbSwing * walkSpeed + (float) Math.PI) * 0.5f * limbSwingAmount;
    }
    
    @Override
    public ModelPart m_142109_() {
        return root;
    }
}
