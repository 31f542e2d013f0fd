/*
 * Checks what loading the mod leaves behind: the Forge registries hold exactly the expected ids
 * under the "he" namespace, each entity type gets its attributes, each type is bound to its own
 * renderer, and the expected lines are logged. The load runs once, in TestWorld's static
 * initializer, and TestWorld.LOG is static too, so the log keeps growing across every test in the
 * process. That is why the log checks look for a line with contains, except for the first two
 * lines, which come from the load itself.
 */
package com.he;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.he.client.renderer.GlitchRenderer;
import com.he.client.renderer.NullRenderer;
import com.he.client.renderer.TheWatcherRenderer;
import com.he.init.ModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

class LoadTest {
    /**
     * JUnit makes a new instance for each test method by default, so every test gets a fresh
     * server and level, while the loaded mod and LOG stay shared.
     */
    private final TestWorld world = new TestWorld();

    @Test
    void loadingFillsTheRegistries() {
        assertIds(ForgeRegistries.ENTITY_TYPES, "the_watcher", "gl1tch", "null_entity");
        assertIds(ForgeRegistries.ITEMS, "he_page", "corrupted_disk");
        assertIds(ForgeRegistries.BLOCKS, "corrupted_stone", "unstable_block");
        assertIds(ForgeRegistries.SOUND_EVENTS, "watcher_ambient", "static_noise", "null_whisper", "glitch_sound", "jumpscare", "heartbeat");
        assertIds(ForgeRegistries.MOB_EFFECTS, "being_watched", "glitched");
        // subList(0, 2) works because TestWorld attaches the appender before it loads the mod, so
        // the load's own lines come first. It throws if fewer than two lines were logged.
        assertEquals(List.of("HE >> INITIALIZED.", "HE >> HE IS ALREADY HERE."), TestWorld.LOG.subList(0, 2));
    }

    @Test
    void commonSetupGivesEachTypeTheAttributesItBuilds() {
        assertAttributes(world.spawn(ModEntities.THE_WATCHER, 0, 1, 5), 200, 20);
        assertAttributes(world.spawn(ModEntities.GLITCH, 0, 1, 5), 60, null);
        // Number lets an Integer 20 and a Double 30.0 both be passed in. A null means the type
        // must have no instance of that attribute at all, which is not the same as a value of 0.
        assertAttributes(world.spawn(ModEntities.NULL_ENTITY, 0, 1, 5), 9999, 30.0);
        assertTrue(TestWorld.LOG.contains("HE >> [ATTRIBUTES_LOADED]"));
    }

    @Test
    void clientSetupMakesTheRenderersAndGreetsTheUser() {
        Minecraft minecraft = Minecraft.m_91087_();
        assertInstanceOf(TheWatcherRenderer.class, minecraft.renderers.get(ModEntities.THE_WATCHER.get()));
        assertInstanceOf(GlitchRenderer.class, minecraft.renderers.get(ModEntities.GLITCH.get()));
        assertInstanceOf(NullRenderer.class, minecraft.renderers.get(ModEntities.NULL_ENTITY.get()));
        assertTrue(TestWorld.LOG.contains("HE >> HELLO, Dev."));
    }

    /**
     * Every path must resolve under namespace "he", and the count of "he" keys must equal the
     * number of paths given. So an extra registered id fails too, and a path passed twice would
     * raise the expected count.
     */
    private static void assertIds(IForgeRegistry<?> registry, String... paths) {
        for (String path : paths) assertNotNull(registry.getValue(new ResourceLocation("he", path)), path);
        assertEquals(paths.length, registry.getKeys().stream().filter(id -> id.namespace().equals("he")).count());
    }

    /**
     * The third assertion runs only when armor is non-null, so getValue is never called on a
     * missing attribute instance. The second assertion already failed if presence and absence
     * disagree.
     */
    private static void assertAttributes(LivingEntity entity, double health, Number armor) {
        assertEquals(health, entity.getHealth());
        assertEquals(armor == null, entity.m_21051_(Attributes.f_22284_) == null);
        if (armor != null) assertEquals(armor.doubleValue(), entity.m_21051_(Attributes.f_22284_).getValue());
    }
}
