// The example host run (stubs/, not shipped with the mod): loads the mod through the stand-in
// loader as a client, plays a short session in a small flat level and prints what the mod did.
package example;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import com.he.HE;
import com.he.entity.GlitchEntity;
import com.he.entity.NullEntity;
import com.he.entity.TheWatcherEntity;
import com.he.init.ModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

public final class HEExample {
    public static void main(String[] args) throws Exception {
        FMLModContainer.load(HE.class, true);
        System.out.println("== The mod's registries");
        printIds("entity types", ForgeRegistries.ENTITY_TYPES);
        printIds("items", ForgeRegistries.ITEMS);
        printIds("blocks", ForgeRegistries.BLOCKS);
        printIds("sounds", ForgeRegistries.SOUND_EVENTS);
        printIds("effects", ForgeRegistries.MOB_EFFECTS);

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        for (int x = -32; x <= 32; x++) {
            for (int z = -32; z <= 32; z++) {
                level.m_7731_(new BlockPos(x, 0, z), Blocks.f_50440_.m_49966_(), 3);
                level.m_7731_(new BlockPos(x, -1, z), Blocks.f_50493_.m_49966_(), 3);
                level.m_7731_(new BlockPos(x, -2, z), Blocks.f_50069_.m_49966_(), 3);
            }
        }
        Minecraft minecraft = Minecraft.m_91087_();
        ServerPlayer player = new ServerPlayer(level, minecraft.m_91094_().m_92546_());
        player.m_6027_(0.5, 1, 0.5);
        player.setHealth(10_000); // kept standing until it dies on purpose below
        server.m_6846_().placeNewPlayer(player);
        long loggedInAt = System.currentTimeMillis();

        TheWatcherEntity watcher = spawn(ModEntities.THE_WATCHER, level, 0.5, 1, 24.5);
        GlitchEntity glitch = spawn(ModEntities.GLITCH, level, 12.5, 1, -9.5);
        // Sunk to its knees in the ground it passes through, so that its corruption reaches grass, dirt and stone.
        NullEntity nullEntity = spawn(ModEntities.NULL_ENTITY, level, 3.5, -1, 2.5);

        System.out.println("== 400 server ticks: the player faces the Watcher, then keeps its back to it from tick 201");
        for (int tick = 1; tick <= 400; tick++) {
            player.lookAt(watcher.m_146892_());
            if (tick > 200) player.setRot(player.yRot + 180, 0);
            server.tickServer();
            if (tick % 25 == 0) {
                System.out.printf("tick %3d: %s | %s | %s | player effects %s%n", tick, describe(watcher),
                        describe(glitch), describe(nullEntity) + (nullEntity.isPhasing() ? " PHASING" : ""), effects(player));
            }
        }

        System.out.println("== The player sleeps, changes dimension and dies");
        player.startSleepInBed();
        server.tickServer();
        player.changeDimension(server.createLevel());
        player.m_6469_(new DamageSource(DamageTypes.GENERIC), Float.MAX_VALUE);

        System.out.println("== Client frames where the player stood");
        minecraft.f_91073_ = new ClientLevel(level);
        minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, player.m_7755_().getString());
        minecraft.f_91074_.m_6027_(player.x, player.y, player.z);
        minecraft.f_91074_.setRot(player.yRot, player.xRot);
        Map<Entity, List<RenderType>> drawn = new LinkedHashMap<>();
        Function<Entity, MultiBufferSource> buffers =
                entity -> type -> { drawn.computeIfAbsent(entity, e -> new ArrayList<>()).add(type); return null; };
        // The overlay's stripes flicker (about one frame in ten this near): keep the first frame that shows them.
        BufferedImage frame = null;
        for (int i = 0; i < 200 && (frame == null || !hasStripes(frame)); i++) {
            drawn.clear();
            frame = minecraft.renderFrame(buffers);
        }
        drawn.forEach((entity, types) -> System.out.println(entity.getType() + " drew " + types + rendering(minecraft, (LivingEntity) entity)));
        File png = new File("target/he-frame.png");
        png.getParentFile().mkdirs();
        ImageIO.write(frame, "png", png);
        System.out.println("frame with the overlay saved to " + png.getPath());

        Thread.sleep(Math.max(0, loggedInAt + 13_500 - System.currentTimeMillis()));
        System.out.println("== Chat lines sent to " + player.m_7755_().getString());
        player.chat.forEach(line -> System.out.println("  " + line));
        System.out.println("== Sounds played in the overworld: " + count(level.sounds));
        System.out.println("== Particles sent: " + count(level.particles));
        System.out.println("== Blocks now in the level: " + level.blocks.values().stream()
                .collect(Collectors.groupingBy(s -> ForgeRegistries.BLOCKS.getKey(s.getBlock()).toString(), TreeMap::new, Collectors.counting())));
        System.out.println("== Entities in the overworld");
        level.entities.forEach(entity -> System.out.println("  " + describe(entity)));
    }

    /** A red glitch stripe over the sky shows as a pixel far redder than it is green. */
    private static boolean hasStripes(BufferedImage frame) {
        for (int x = 0; x < frame.getWidth(); x++) {
            for (int y = 0; y < frame.getHeight(); y++) {
                int rgb = frame.getRGB(x, y);
                if ((rgb >> 16 & 0xFF) > (rgb >> 8 & 0xFF) + 60) return true;
            }
        }
        return false;
    }

    private static <T extends Entity> T spawn(RegistryObject<EntityType<T>> type, ServerLevel level, double x, double y, double z) {
        T entity = type.get().m_20615_(level);
        entity.m_6027_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    private static void printIds(String what, IForgeRegistry<?> registry) {
        System.out.println(what + ": " + registry.getKeys().stream().filter(id -> id.namespace().equals(HE.MOD_ID)).toList());
    }

    private static String describe(Entity entity) {
        String text = String.format("%s at (%.1f, %.1f, %.1f)", entity.getType(), entity.x, entity.y, entity.z);
        return entity instanceof LivingEntity living && living.m_21051_(Attributes.f_22279_) != null
                ? text + String.format(" speed %.2f", living.m_21051_(Attributes.f_22279_).getValue()) : text;
    }

    private static String effects(LivingEntity entity) {
        return entity.getActiveEffectsMap().keySet().stream().map(e -> ForgeRegistries.MOB_EFFECTS.getKey(e).path()).toList().toString();
    }

    private static Map<String, Long> count(List<Level.Shown> shown) {
        return shown.stream().collect(Collectors.groupingBy(s -> s.id().toString(), TreeMap::new, Collectors.counting()));
    }

    @SuppressWarnings("unchecked")
    private static String rendering(Minecraft minecraft, LivingEntity entity) {
        EntityRenderer<LivingEntity> renderer = (EntityRenderer<LivingEntity>) minecraft.renderers.get(entity.getType());
        ModelPart head = ((HierarchicalModel<?>) ((LivingEntityRenderer<?, ?>) renderer).getModel()).m_142109_().m_171324_("body").m_171324_("head");
        return String.format(", light %d, head yaw %.2f pitch %.2f", renderer.getPackedLightCoords(entity, 0) >> 4, head.f_104204_, head.f_104203_);
    }
}
