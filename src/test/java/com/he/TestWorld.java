package com.he;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import net.minecraftforge.registries.RegistryObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

/**
 * The mod loaded once, as the game loads it, and a fresh server whose player "Dev" stands at (0, 1, 0) facing +Z,
 * on a stone floor at y 0 that reaches 30 blocks each way.
 */
public class TestWorld {
    /** Every line the mod logged. */
    public static final List<String> LOG = new CopyOnWriteArrayList<>();

    static {
        AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                LOG.add(event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        ((Logger) LogManager.getLogger("HE")).addAppender(appender);
        try {
            FMLModContainer.load(HE.class, true);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();
    public final ServerPlayer player = new ServerPlayer(level, "Dev");

    public TestWorld() {
        for (int x = -30; x <= 30; x++) {
            for (int z = -30; z <= 30; z++) level.m_7731_(new BlockPos(x, 0, z), Blocks.f_50069_.m_49966_(), 3);
        }
        player.m_6027_(0, 1, 0);
        player.setHealth(10_000); // no test's mob may kill the player by accident: deaths are counted
        level.m_7967_(player);
    }

    public <T extends Entity> T spawn(RegistryObject<EntityType<T>> type, double x, double y, double z) {
        T entity = type.get().m_20615_(level);
        entity.m_6027_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    /** How many times the level played the mod's sound of that name. */
    public long sounds(String name) {
        return level.sounds.stream().filter(sound -> sound.id().path().equals(name)).count();
    }

    public static double speed(LivingEntity entity) {
        return entity.m_21051_(Attributes.f_22279_).getValue();
    }

    /** Waits up to the time given for a condition that a delayed thread of the mod brings about. */
    public static void await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) Thread.sleep(20);
        if (!condition.getAsBoolean()) throw new AssertionError("not reached within " + millis + " ms");
    }
}
