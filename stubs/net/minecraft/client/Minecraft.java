// Stand-in for Minecraft's Minecraft, the client (stubs/: built beside the mod, never shipped with it).
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final int VIEW_DISTANCE = 64;
    /** The GUI is drawn as overlays (hotbar, crosshair, health, chat, ...), each followed by its own post event. */
    private static final int GUI_OVERLAYS = 5;

    public final Options f_91066_ = new Options();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    /** One renderer for each entity type, made by the loader. */
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final User user = new User("Dev");
    private final Window window = new Window(480, 270);

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public User m_91094_() {
        return user;
    }

    public Window m_91268_() {
        return window;
    }

    /** One frame: the sky, each entity in view through its renderer, then the GUI's overlays and the GUI's post event. */
    public BufferedImage renderFrame(Function<Entity, MultiBufferSource> buffers) {
        BufferedImage image = new BufferedImage(window.m_85445_(), window.m_85446_(), BufferedImage.TYPE_INT_RGB);
        GuiGraphics graphics = new GuiGraphics(image);
        graphics.m_280509_(0, 0, image.getWidth(), image.getHeight(), 0xFF78A7FF);
        AABB view = new AABB(f_91074_.x - VIEW_DISTANCE, f_91074_.y - VIEW_DISTANCE, f_91074_.z - VIEW_DISTANCE,
                f_91074_.x + VIEW_DISTANCE, f_91074_.y + VIEW_DISTANCE, f_91074_.z + VIEW_DISTANCE);
        for (Entity entity : f_91073_.m_6443_(Entity.class, view, Entity::isAlive)) render(entity, buffers.apply(entity));
        for (int i = 0; i < GUI_OVERLAYS; i++) MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics));
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        return image;
    }

    @SuppressWarnings("unchecked")
    private <T extends Entity> void render(T entity, MultiBufferSource buffers) {
        EntityRenderer<T> renderer = (EntityRenderer<T>) renderers.get(entity.getType());
        if (renderer != null) {
            renderer.m_7392_(entity, entity.yRot, 0, new PoseStack(), buffers, renderer.getPackedLightCoords(entity, 0));
        }
    }
}
