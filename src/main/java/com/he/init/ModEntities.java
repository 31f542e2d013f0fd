/*
 * Registers three monster entity types under "he" and handles the mod-bus events they need, since
 * the class annotation subscribes it to that bus. The types are queued in ENTITIES. When attribute
 * creation fires, each type's get() is mapped to the attribute builder of its entity class. On the
 * client, the renderer and layer-definition events bind renderers and model layers. Every handler
 * calls get() on the registry objects, so ENTITIES must already be registered when these events
 * fire.
 */
package com.he.init;

import com.he.client.model.GlitchModel;
import com.he.client.model.TheWatcherModel;
import com.he.client.renderer.GlitchRenderer;
import com.he.client.renderer.NullRenderer;
import com.he.client.renderer.TheWatcherRenderer;
import com.he.entity.GlitchEntity;
import com.he.entity.NullEntity;
import com.he.entity.TheWatcherEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Регистрация сущностей мода:
 * 1. The Watcher
 * 2. gl1tch
 * 3. null_entity
 */
@Mod.EventBusSubscriber(modid = "he", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {

    /**
     * Each entry hands m_20712_ the same "he:<name>" string it is registered under, built from a
     * ResourceLocation. When renaming an entity, change both places together.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "he");

    // The Watcher
    public static final RegistryObject<EntityType<TheWatcherEntity>> THE_WATCHER = ENTITIES.register("the_watcher",
            () -> EntityType.Builder.<TheWatcherEntity>m_20704_(TheWatcherEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 2.9f)
                    .m_20702_(128)
                    .m_20717_(1)
                    .m_20712_(new ResourceLocation("he", "the_watcher").toString())
    );

    // Gl1tch
    public static final RegistryObject<EntityType<GlitchEntity>> GLITCH = ENTITIES.register("gl1tch",
            () -> EntityType.Builder.<GlitchEntity>m_20704_(GlitchEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.0f, 1.0f)
                    .m_20702_(64)
                    .m_20717_(1)
                    .m_20712_(new ResourceLocation("he", "gl1tch").toString())
    );

    // Null Entity
    public static final RegistryObject<EntityType<NullEntity>> NULL_ENTITY = ENTITIES.register("null_entity",
            () -> EntityType.Builder.<NullEntity>m_20704_(NullEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8f, 1.8f)
                    .m_20702_(256)
                    .m_20717_(1)
                    .m_20712_(new ResourceLocation("he", "null_entity").toString())
    );

    /**
     * Any new type added to ENTITIES needs its own put here. The put maps the type to the result
     * of m_22265_ on its class's createAttributes.
     */
    @SubscribeEvent
    public static void registerEntityAttributes(EntityAttributeCreationEvent event) {
        event.put(THE_WATCHER.get(), TheWatcherEntity.createAttributes().m_22265_());
        event.put(GLITCH.get(), GlitchEntity.createAttributes().m_22265_());
        event.put(NULL_ENTITY.get(), NullEntity.createAttributes().m_22265_());
    }

    /**
     * Регистрация рендереров сущностей.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The renderer constructors are passed as factories, which the client calls later with its
        // own context; they are not invoked here.
        event.registerEntityRenderer(THE_WATCHER.get(), TheWatcherRenderer::new);
        event.registerEntityRenderer(GLITCH.get(), GlitchRenderer::new);
        event.registerEntityRenderer(NULL_ENTITY.get(), NullRenderer::new);
    }

    /**
     * Регистрация определений слоёв моделей.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each LAYER_LOCATION is paired with its class's static createBodyLayer, which the client
        // invokes later to build that layer. Only these two models get a layer from this handler.
        event.registerLayerDefinition(TheWatcherModel.LAYER_LOCATION, TheWatcherModel::createBodyLayer);
        event.registerLayerDefinition(GlitchModel.LAYER_LOCATION, GlitchModel::createBodyLayer);
    }

    /**
     * This method is not annotated and takes no event parameter, so the event bus never calls it.
     * It only shares a name with the handler above.
     */
    public static void registerEntityAttributes() {
        // Заглушка — аттрибуты регистрируются через событие выше
    }

    /**
     * Like the method above, it has no annotation or event parameter, so only the annotated client
     * handler binds renderers.
     */
    public static void registerEntityRenderers() {
        // Заглушка — рендереры регистрируются через событие выше
    }
}
