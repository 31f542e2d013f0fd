// Stand-in for Forge's FMLModContainer, the part of the loader that constructs a mod and fires its
// loading events (stubs/: built beside the mod, never shipped with it).
package net.minecraftforge.fml.javafmlmod;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The Dist list in EventBusSubscriber.value() is ignored here, so a client-only subscriber is
 * registered on a server load too, while Forge registers a subscriber only on the sides it lists.
 */
public class FMLModContainer {
    private static final Set<Class<?>> LOADED = new HashSet<>();

    /** Loads a @Mod class as Forge does, once per process; as a client it also builds the renderers. */
    public static synchronized void load(Class<?> modClass, boolean client) throws Exception {
        if (!LOADED.add(modClass)) return;
        String modId = modClass.getAnnotation(Mod.class).value();
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext();
        IEventBus modBus = FMLJavaModLoadingContext.current.getModEventBus();
        modClass.getConstructor().newInstance();
        for (Class<?> type : classesUnder(modClass)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // PARTICLE_TYPES gets no RegisterEvent here, so a DeferredRegister on it is never filled,
        // while Forge fires one for every registry.
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.ENTITY_TYPES, ForgeRegistries.SOUND_EVENTS, ForgeRegistries.MOB_EFFECTS)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new EntityAttributeCreationEvent());
        if (client) {
            EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
            modBus.post(layers);
            EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
            modBus.post(renderers);
            EntityRendererProvider.Context context = new EntityRendererProvider.Context(layers.definitions);
            renderers.providers.forEach((type, provider) -> Minecraft.m_91087_().renderers.put(type, provider.create(context)));
            modBus.post(new FMLClientSetupEvent());
        }
    }

    /** The mod's classes: its @Mod class's package and below, read from the class path's folders. */
    private static List<Class<?>> classesUnder(Class<?> modClass) throws Exception {
        String pkg = modClass.getPackageName();
        ClassLoader loader = modClass.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources(pkg.replace('.', '/')))) {
            Path root = Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(pkg + "." + name.substring(0, name.length() - 6), false, loader));
                }
            }
        }
        return classes;
    }
}
