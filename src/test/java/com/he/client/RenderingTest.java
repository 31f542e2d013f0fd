/*
 * Checks the mod's three entity renderers and its screen overlay. Some tests render whole client
 * frames; others call a renderer directly and read the model's part angles, light, or pose-stack
 * pushes. frame() rebuilds a ClientLevel and LocalPlayer from the server level on each call, so
 * server-side moves and spawns appear in the next frame. `drawn` collects, per entity, the render
 * types asked for in that frame. The overlay's fade carries over between frames, so some tests
 * render many frames before they assert.
 */
package com.he.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.he.TestWorld;
import com.he.entity.GlitchEntity;
import com.he.entity.NullEntity;
import com.he.entity.TheWatcherEntity;
import com.he.init.ModEntities;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RenderingTest {
    /**
     * isPlainSky compares all 24 colour bits to this value. The tint tests compare only the low
     * byte, whose value here is 0xFF, that is 255.
     */
    private static final int SKY = 0x78A7FF;
    private final TestWorld world = new TestWorld();
    private final Minecraft minecraft = Minecraft.m_91087_();
    /**
     * Insertion-ordered, and each list keeps its render types in the order they were requested, so
     * the assertions also check that the texture comes before the eyes.
     */
    private final Map<Entity, List<String>> drawn = new LinkedHashMap<>();

    /** One client frame seen from where the server's player stands. */
    private BufferedImage frame() {
        minecraft.f_91073_ = new ClientLevel(world.level);
        minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, "Dev");
        minecraft.f_91074_.m_6027_(world.player.x, world.player.y, world.player.z);
        // Cleared before rendering so that only this frame's requests are left in it.
        drawn.clear();
        // The buffer source records the render type's toString under the entity being drawn and
        // returns null instead of a vertex consumer.
        return minecraft.renderFrame(entity -> type -> {
            drawn.computeIfAbsent(entity, e -> new ArrayList<>()).add(type.toString());
            return null;
        });
    }

    @AfterEach
    void showTheGuiAgain() {
        // frame() and the overlay tests read this flag on the object m_91087_ returns. Putting it
        // back to false keeps a test that hides the GUI from blanking the next test's frames.
        minecraft.f_91066_.f_92062_ = false;
    }

    @Test
    void eachRendererDrawsItsTextureItsEyesAndItsLight() {
        TheWatcherEntity watcher = world.spawn(ModEntities.THE_WATCHER, 0, 1, 10);
        GlitchEntity glitch = world.spawn(ModEntities.GLITCH, 3, 1, 10);
        NullEntity nullEntity = world.spawn(ModEntities.NULL_ENTITY, -3, 1, 10);
        frame();
        assertEquals(List.of("entity_cutout_no_cull(he:textures/entity/the_watcher.png)", "eyes(he:textures/entity/the_watcher_eyes.png)"), drawn.get(watcher));
        assertEquals(List.of("entity_cutout_no_cull(he:textures/entity/gl1tch.png)"), drawn.get(glitch));
        assertEquals(List.of("entity_cutout_no_cull(he:textures/entity/null_entity.png)", "eyes(he:textures/entity/null_entity_eyes.png)"), drawn.get(nullEntity));
        // Light comes from light(): watcher 0, glitch 15, null entity 0.
        assertEquals(List.of(0, 15, 0), List.of(light(watcher), light(glitch), light(nullEntity)));
    }

    @SuppressWarnings("unchecked")
    private <T extends LivingEntity> LivingEntityRenderer<T, ?> renderer(T entity) {
        // The cast is unchecked. The map is keyed by entity type, and LoadTest checks that each of
        // the three types is bound to its own renderer class.
        return (LivingEntityRenderer<T, ?>) minecraft.renderers.get(entity.getType());
    }

    private <T extends LivingEntity> int light(T entity) {
        // Shifts the packed value right by four bits. A packed 240 gives 15 and a packed 0 gives
        // 0.
        return renderer(entity).getPackedLightCoords(entity, 0) >> 4;
    }

    private <T extends LivingEntity> ModelPart render(T entity, PoseStack poseStack) {
        // The buffer source returns null, so nothing is drawn. The root is read after the call so
        // that its angles are the ones posed for this entity.
        renderer(entity).m_7392_(entity, 0, 0, poseStack, type -> null, 0);
        return ((HierarchicalModel<?>) renderer(entity).getModel()).m_142109_();
    }

    @Test
    void modelsTurnTheHeadSwayTheArmsAndSwingTheLegsOnlyWhenWalking() {
        TheWatcherEntity watcher = world.spawn(ModEntities.THE_WATCHER, 0, 1, 10);
        watcher.setRot(10, 20);
        watcher.yHeadRot = 40;
        watcher.tickCount = 50;
        ModelPart root = render(watcher, new PoseStack());
        ModelPart body = root.m_171324_("body");
        // With yRot 10 and yHeadRot 40, the head is expected to turn 40 - 10 = 30 degrees. Its
        // pitch is expected to be the xRot of 20 degrees.
        assertEquals(Math.toRadians(30), body.m_171324_("head").f_104204_, 1e-5);
        assertEquals(Math.toRadians(20), body.m_171324_("head").f_104203_, 1e-5);
        // At tickCount 50: sin(1.5) ≈ 0.9975, so sway ≈ 0.299 and the right arm gets about -0.209.
        float sway = (float) Math.sin(50 * 0.03f) * 0.3f;
        assertEquals(sway, body.m_171324_("left_arm").f_104203_, 1e-5);
        assertEquals(-sway * 0.7f, body.m_171324_("right_arm").f_104203_, 1e-5);
        // walkSpeed is still at its default here, and the leg must be exactly 0.
        assertEquals(0, root.m_171324_("left_leg").f_104203_);

        watcher.walkPosition = 2;
        watcher.walkSpeed = 1;
        root = render(watcher, new PoseStack());
        // With walkPosition 2 and walkSpeed 1, the left leg is expected at cos(1.6) * 0.5 ≈
        // -0.0146. The right leg is half a cycle apart, at about +0.0146.
        assertEquals(Math.cos(1.6) * 0.5, root.m_171324_("left_leg").f_104203_, 1e-5);
        assertEquals(Math.cos(1.6 + Math.PI) * 0.5, root.m_171324_("right_leg").f_104203_, 1e-5);

        GlitchEntity glitch = world.spawn(ModEntities.GLITCH, 3, 1, 10);
        glitch.tickCount = 7;
        body = render(glitch, new PoseStack()).m_171324_("body");
        // At tickCount 7 the body's two rotations are expected at sin(3.5) * 0.3 ≈ -0.105 and
        // cos(2.1) * 0.2 ≈ -0.101.
        assertEquals(Math.sin(3.5) * 0.3, body.f_104203_, 1e-5);
        assertEquals(Math.cos(2.1) * 0.2, body.f_104205_, 1e-5);
    }

    @Test
    void theNullEntityIsDrawnInAPoseOfItsOwnWhilePhasing() {
        // Same setup as NullEntityTest's helper: the player stands 300 blocks off, so the entity
        // stays at the origin on its own phasing cycle.
        world.player.m_6027_(300, 1, 0);
        NullEntity nullEntity = world.spawn(ModEntities.NULL_ENTITY, 0, 1, 0);
        // One push and pop pair when not phasing, two while phasing. The copy a ClientLevel makes
        // must also show two, so the phasing state has to reach a client-side copy.
        assertEquals(1, pushes(nullEntity));
        // 300 ticks reach the phasing window. NullEntityTest finds it open between ticks 299 and
        // 301.
        world.tick(300);
        assertTrue(nullEntity.isPhasing());
        assertEquals(2, pushes(nullEntity));
        assertEquals(2, pushes(new ClientLevel(world.level).copyOf(nullEntity)), "as a client sees it");
    }

    private int pushes(NullEntity entity) {
        // pushed[0] counts m_85836_ and pushed[1] counts m_85849_. A one-element-per-counter array
        // lets the anonymous subclass change them.
        int[] pushed = {0, 0};
        render(entity, new PoseStack() {
            @Override
            public void m_85836_() {
                pushed[0]++;
                super.m_85836_();
            }

            @Override
            public void m_85849_() {
                pushed[1]++;
                super.m_85849_();
            }
        });
        // Every push must be matched by a pop, or the stack would be left unbalanced for whatever
        // renders next.
        assertEquals(pushed[0], pushed[1]);
        return pushed[0];
    }

    @Test
    void theOverlayTintsTheEdgesMoreTheNearerTheWatcher() {
        TheWatcherEntity watcher = world.spawn(ModEntities.THE_WATCHER, 0, 1, 40);
        // Pixel (2, 135) lies at the left edge, where the tint falls. Only the low colour byte is
        // compared.
        int far = frame().getRGB(2, 135) & 0xFF;
        watcher.m_6027_(0, 1, 10);
        int near = frame().getRGB(2, 135) & 0xFF;
        // With the Watcher 40 blocks away the edge is already darker than the sky's 255. At 10
        // blocks it must be darker still.
        assertTrue(near < far && far < (SKY & 0xFF), near + " < " + far);
        watcher.m_6027_(0, 1, 44); // an edge of alpha 21 and no stripes yet
        // 255 * (255 - 21) / 255 = 234. Tinting twice in one frame would give a lower value.
        assertEquals(234, frame().getRGB(2, 135) & 0xFF, "tinted once a frame");
    }

    @Test
    void theOverlayDrawsNothingWithTheGuiHiddenOrNoWatcherOrNullWithinFifty() {
        world.spawn(ModEntities.THE_WATCHER, 0, 1, 5);
        minecraft.f_91066_.f_92062_ = true;
        assertTrue(isPlainSky(frame()));
        minecraft.f_91066_.f_92062_ = false;
        assertFalse(isPlainSky(frame()));

        // Only the near Watcher is removed. The new Watcher and Null entity stand 60 blocks off,
        // beyond fifty, and the Gl1tch close by must not bring the tint back.
        world.level.entities.removeIf(TheWatcherEntity.class::isInstance);
        world.spawn(ModEntities.THE_WATCHER, 0, 1, 60);
        world.spawn(ModEntities.NULL_ENTITY, 60, 1, 0);
        world.spawn(ModEntities.GLITCH, 0, 1, 3);
        for (int i = 0; i < 100; i++) frame(); // what was near fades out
        assertTrue(isPlainSky(frame()));
    }

    private static boolean isPlainSky(BufferedImage frame) {
        for (int x = 0; x < frame.getWidth(); x++) {
            for (int y = 0; y < frame.getHeight(); y++) {
                if ((frame.getRGB(x, y) & 0xFFFFFF) != SKY) return false;
            }
        }
        return true;
    }

    @Test
    void theDarkStaticFlashComesOnlyWithinTenBlocks() {
        TheWatcherEntity watcher = world.spawn(ModEntities.THE_WATCHER, 0, 1, 20);
        // At 20 blocks, none of 300 frames may be dark in the centre. At 8 blocks the test expects
        // at least one of them to be.
        assertFalse(flashes(300));
        watcher.m_6027_(0, 1, 8);
        assertTrue(flashes(300));
    }

    /** Whether any of so many frames is dark in the middle, where only the flash darkens the sky so much. */
    private boolean flashes(int frames) {
        for (int i = 0; i < frames; i++) {
            // Pixel (240, 135) is compared by its low colour byte against 80, well under the sky's
            // 255.
            if ((frame().getRGB(240, 135) & 0xFF) < 80) return true;
        }
        return false;
    }
}
