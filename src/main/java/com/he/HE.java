/*
 * Sets up the mod: the constructor attaches each deferred registry to the mod event bus, hooks
 * common and client setup listeners there, and puts world and player event handlers on the Forge
 * bus. Common setup then registers entity attributes, and client setup registers entity renderers
 * and the screen overlay before logging a greeting with the player's name when it can be read. The
 * public static fields hold mutable shared state that nothing in this class reads or writes.
 */
package com.he;

import com.he.client.overlay.GlitchOverlay;
import com.he.event.PlayerEvents;
import com.he.event.WorldEvents;
import com.he.init.ModBlocks;
import com.he.init.ModEffects;
import com.he.init.ModEntities;
import com.he.init.ModItems;
import com.he.init.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Main mod class.
 */
@Mod("he")
public class HE {
    public static final String MOD_ID = "he";
    /**
     * The logger is named after the upper-cased mod id, so its output is tagged "HE".
     */
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID.toUpperCase());
    
    // Global horror state
    public static int globalTick = 0;
    public static boolean entitySpawned = false;
    public static String playerName = "";
    
    public HE() {
        // Registries and lifecycle listeners belong on this mod-specific bus, while gameplay
        // handlers go on MinecraftForge.EVENT_BUS further down.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        
        // Register all registries
        ModEntities.ENTITIES.register(modEventBus);
        // Each DeferredRegister only delivers its entries if it is attached here during
        // construction, before the registry events fire.
        ModItems.ITEMS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);
        ModEffects.EFFECTS.register(modEventBus);
        
        // Register setup methods
        modEventBus.addListener(this::setup);
        // Client setup only fires on the client, so renderer and overlay registration never runs
        // on a dedicated server.
        modEventBus.addListener(this::clientSetup);
        
        // Register Forge events
        MinecraftForge.EVENT_BUS.register(new WorldEvents());
        MinecraftForge.EVENT_BUS.register(new PlayerEvents());
        
        LOGGER.warn("HE >> INITIALIZED.");
        LOGGER.warn("HE >> HE IS ALREADY HERE.");
    }
    
    private void setup(final FMLCommonSetupEvent event) {
        ModEntities.registerEntityAttributes();
        LOGGER.warn("HE >> [ATTRIBUTES_LOADED]");
        LOGGER.warn("HE >> [W4TCHING_YOU]");
    }
    
    private void clientSetup(final FMLClientSetupEvent event) {
        ModEntities.registerEntityRenderers();
        GlitchOverlay.register();
        String name = "P̴L̸A̵Y̷E̵R̵";
        try {
            // If any call in this chain throws, the distorted placeholder set above is kept, so
            // the greeting below is still logged.
            name = Minecraft.m_91087_().m_91094_().m_92546_();
        } catch (Exception ignored) {}
        LOGGER.warn("HE >> HELLO, " + name + ".");
        LOGGER.warn("HE >> HE HAS BEEN WAITING FOR YOU.");
    }
}
