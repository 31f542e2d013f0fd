/*
 * Draws a red screen overlay after the GUI renders whenever a Watcher or Null entity is near the
 * local player. Each frame it finds the closest entity of either type in a 256-block box and maps
 * that distance to an intensity that rises linearly inside 50 blocks and decays slowly beyond. The
 * intensity then drives random stripes, a periodic tint and a border, with dark static flashes
 * added inside 10 blocks. Intensity, timers and flash state are static, so they carry over between
 * frames and are shared by every registered instance.
 */
package com.he.client.overlay;

import com.he.entity.NullEntity;
import com.he.entity.TheWatcherEntity;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Renders screen-space glitch and distortion effects as horror entities get close.
 */
public class GlitchOverlay {
    
    private static int glitchTimer = 0;
    private static int staticTimer = 0;
    private static float glitchIntensity = 0f;
    private static final Random RANDOM = new Random();
    private static boolean flashActive = false;
    private static int flashTimer = 0;
    
    public static void register() {
        // Each call registers another instance, and every registered instance draws the overlay
        // again on each frame.
        MinecraftForge.EVENT_BUS.register(new GlitchOverlay());
    }
    
    @SubscribeEvent
    public void onRenderOverlay(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        // Nothing is drawn until both client fields are set, since the distance lookup reads the
        // same two.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        
        // Skip if the GUI is hidden
        if (mc.f_91066_.f_92062_) return;
        
        // Find nearest horror entity
        float watcherDist = getClosestEntityDist(TheWatcherEntity.class);
        float nullDist = getClosestEntityDist(NullEntity.class);
        // When neither type is present both lookups return Float.MAX_VALUE, so the fade branch
        // below runs.
        float minDist = Math.min(watcherDist, nullDist);
        
        // Calculate glitch intensity based on proximity (starts at 50 blocks)
        if (minDist < 50) {
            // Intensity is linear in distance: 20 blocks gives 1 - 0.4 = 0.6, and 0 blocks gives
            // 1.0.
            glitchIntensity = 1.0f - (minDist / 50f);
        } else {
            // Fade out
            glitchIntensity = Math.max(0f, glitchIntensity - 0.01f);
        }
        
        if (glitchIntensity <= 0.01f) return;
        
        GuiGraphics graphics = event.getGuiGraphics();
        int width = mc.m_91268_().m_85445_();
        int height = mc.m_91268_().m_85446_();
        
        // === GLITCH LINES ===
        renderGlitchEffect(graphics, width, height);
        
        // === SCREEN TINT ===
        renderVignette(graphics, width, height);
        
        // === FLASH ===
        if (minDist < 10) {
            // Under 10 blocks the intensity is always above 0.8, so flashes only appear on top of
            // the strongest stripes and tint.
            renderStaticFlash(graphics, width, height);
        }
    }
    
    private void renderGlitchEffect(GuiGraphics graphics, int width, int height) {
        glitchTimer++;
        
        // Random horizontal glitch bars
        if (RANDOM.nextFloat() < glitchIntensity * 0.1f) {
            int alpha = (int) (glitchIntensity * 120);
            int numStripes = (int) (glitchIntensity * 8);
            
            for (int i = 0; i < numStripes; i++) {
                int y = RANDOM.nextInt(height);
                int stripeH = 2 + RANDOM.nextInt(8);
                // Each stripe is 2 to 9 pixels tall and shifted sideways by up to ±15×intensity
                // pixels; the colour packs alpha into the top byte above the RGB value.
                int xOffset = (int) ((RANDOM.nextFloat() - 0.5f) * 30 * glitchIntensity);
                
                // Red glitch color
                graphics.m_280509_(
                    xOffset, y,
                    width + xOffset, y + stripeH,
                    (alpha << 24) | 0xFF0000
                );
            }
        }
        
        // Periodic full-screen red tint
        if (glitchIntensity > 0.5f && glitchTimer % 10 == 0) {
            // The tint needs intensity above 0.5 and lands only on every tenth call, with alpha
            // capped at 40.
            int alpha = (int) (glitchIntensity * 40f);
            graphics.m_280509_(0, 0, width, height, (alpha << 24) | 0x440000);
        }
    }
    
    private void renderVignette(GuiGraphics graphics, int width, int height) {
        if (glitchIntensity < 0.1f) return;
        
        // At full intensity the border alpha is 180, e.g. 0.5 gives 90.
        int alpha = (int) (glitchIntensity * 180);
        int color = (alpha << 24) | 0x220000; // Dark red
        
        // Top
        int border = (int) (width * 0.15f);
        // All four bands use a thickness of 15% of the width, even the top and bottom, e.g. width
        // 1920 gives 288 pixels.
        graphics.m_280509_(0, 0, width, border, color);
        // Bottom
        graphics.m_280509_(0, height - border, width, height, color);
        // Left
        graphics.m_280509_(0, 0, border, height, color);
        // Right
        graphics.m_280509_(width - border, 0, width, height, color);
    }
    
    private void renderStaticFlash(GuiGraphics graphics, int width, int height) {
        staticTimer++;
        
        // Randomly trigger a dark flash
        if (RANDOM.nextFloat() < 0.05f) {
            // A 5% chance each frame starts a flash lasting 3 to 7 frames; triggering again during
            // an active flash restarts that count.
            flashActive = true;
            flashTimer = 3 + RANDOM.nextInt(5);
        }
        
        if (flashActive) {
            // The black fill's alpha varies from 150 to 249 each frame, and 500 random white
            // pixels are drawn over it as noise.
            int alpha = 150 + RANDOM.nextInt(100);
            graphics.m_280509_(0, 0, width, height, (alpha << 24) | 0x000000);
            
            // Draw static noise
            for (int i = 0; i < 500; i++) {
                int px = RANDOM.nextInt(width);
                int py = RANDOM.nextInt(height);
                graphics.m_280509_(px, py, px + 1, py + 1, 0xFFFFFFFF);
            }
            
            flashTimer--;
            if (flashTimer <= 0) flashActive = false;
        }
    }
    
    private <T extends Entity> float getClosestEntityDist(Class<T> entityClass) {
        Minecraft mc = Minecraft.m_91087_();
        // Float.MAX_VALUE stands for "none found", so callers can take the minimum without a
        // special case.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return Float.MAX_VALUE;
        
        // The search box extends 256 blocks in each direction from the player's three coordinates.
        AABB searchBox = new AABB(
            mc.f_91074_.m_20185_() - 256, mc.f_91074_.m_20186_() - 256, mc.f_91074_.m_20189_() - 256,
            mc.f_91074_.m_20185_() + 256, mc.f_91074_.m_20186_() + 256, mc.f_91074_.m_20189_() + 256
        );
        
        // The predicate accepts everything, so only the class and the box filter results.
        List<T> entities = mc.f_91073_.m_6443_(entityClass, searchBox, e -> true);
        
        float minDist = Float.MAX_VALUE;
        for (T e : entities) {
            // Distance is measured from the player; with an empty list the loop never runs and
            // Float.MAX_VALUE is returned.
            float dist = mc.f_91074_.m_20270_(e);
            if (dist < minDist) minDist = dist;
        }
        
        return minDist;
    }
}
