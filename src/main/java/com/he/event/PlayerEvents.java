/*
 * Reacts to server-side player events with delayed or random chat lines, sounds and spawns,
 * sharing one Random and two static counters across all players. Deaths and dimension changes send
 * lines from daemon threads after fixed waits. Sleeping and waking roll chances for lines, and
 * waking can also spawn a GlitchEntity. onServerTick counts END phases in playTicks and uses
 * multiples of that count to spawn a TheWatcherEntity, play static near players and clear
 * HE.entitySpawned. onPlayerDeath can also set that flag, which holds back the timed watcher spawn
 * until the next reset.
 */
package com.he.event;

import com.he.HE;
import com.he.entity.GlitchEntity;
import com.he.entity.TheWatcherEntity;
import com.he.init.ModEntities;
import com.he.init.ModSounds;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.SleepFinishedTimeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "he")
public class PlayerEvents {

    private static final Random RANDOM = new Random();
    /**
     * Counts deaths of all server players together since the class loaded, not per player.
     */
    private static int deathCount = 0;
    private static int playTicks = 0;

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        deathCount++;
        int attempts = deathCount;
        String name = sp.m_7755_().getString();

        // A daemon thread delays the messages without holding up the server step and never keeps
        // the process alive. The count is taken at the death, so each thread answers its own death
        // even when another comes during the 2 s wait.
        Thread t = new Thread(() -> {
            try {
                Thread.sleep(2000);
                String[] deathMessages = {
                    "§4[HE]: §f" + name + " §cFAILED §fagain. attempts: §c" + attempts,
                    "§4[HE]: §fyou §ccannot §fescape by dying.",
                    "§4[HE]: §fhe watched you fall. §c[ENTITY_DATA: CORRUPTED]",
                    "§4[HE]: §fRESPAWN_CORRUPTED >> §creloading " + name + "...",
                    "§4[HE]: §f// " + name + " is §cnot §fsafe anywhere."
                };
                sp.m_213846_(Component.m_237113_(deathMessages[RANDOM.nextInt(deathMessages.length)]));

                // con muchas muertes aparecer más presencia
                if (attempts == 3) {
                    Thread.sleep(4000);
                    sp.m_213846_(Component.m_237113_("§4[HE]: §cyou died 3 times. §fhe is §ccurious §fnow."));
                    HE.entitySpawned = true;
                }
                if (attempts >= 5) {
                    sp.m_213846_(Component.m_237113_("§4[HE]: §f§ostop. §4§oor let him finish, §c" + name + "§4."));
                }
            } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        });
        t.setDaemon(true);
        t.start();
    }

    @SubscribeEvent
    public static void onSleep(PlayerSleepInBedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        // 40% de probabilidad de evento extraño al dormir
        if (RANDOM.nextFloat() < 0.4f) {
            sp.m_213846_(Component.m_237113_("§4[HE]: §f// you should not sleep."));
            sp.m_213846_(Component.m_237113_("§4[HE]: §f// he comes in dreams."));
        }
    }

    @SubscribeEvent
    public static void onSleepFinished(SleepFinishedTimeEvent event) {
        if (!(event.getLevel() instanceof ServerLevel sl)) return;
        sl.m_6907_().forEach(player -> {
            // Each player rolls separately, so any number of them, from none to all, may get lines
            // and a glitch.
            if (RANDOM.nextFloat() < 0.3f) {
                player.m_213846_(Component.m_237113_("§4[HE]: §f// something happened while you slept."));
                player.m_213846_(Component.m_237113_("§4[HE]: §f// he was here. §cblocks_moved: " + RANDOM.nextInt(50) + " §f// memory: §cPURGED"));
                // aparecer un glitch cerca del jugador
                BlockPos spawnPos = player.m_20183_().m_7918_(
                    RANDOM.nextInt(20) - 10, 0, RANDOM.nextInt(20) - 10
                );
                spawnGlitch(sl, spawnPos);
            }
        });
    }

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        // presencia al cambiar de dimension
        Thread t = new Thread(() -> {
            try {
                Thread.sleep(3000);
                sp.m_213846_(Component.m_237113_("§4[HE]: §fyou think you can run? §c[TRACKING: ACTIVE]"));
                Thread.sleep(2000);
                sp.m_213846_(Component.m_237113_("§4[HE]: §fhe followed."));
            } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        });
        t.setDaemon(true);
        t.start();
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only END phases count, so playTicks rises once per server step.
        if (event.phase != TickEvent.Phase.END) return;
        playTicks++;

        // cada 10 minutos  1200*10 ticks = entidad extra si hay un jugador activo
        if (playTicks % (1200 * 10) == 0) {
            event.getServer().m_6846_().m_11314_().forEach(sp -> {
                ServerLevel level = sp.m_284548_();
                // The flag is checked inside the loop, so once the first player gets a watcher the
                // rest are skipped. At most one watcher spawns at each 12000-step mark.
                if (!HE.entitySpawned) {
                    // posicion aleatoria a 40-60 bloques del jugador en cada eje
                    BlockPos watcherPos = sp.m_20183_().m_7918_(
                        (RANDOM.nextBoolean() ? 1 : -1) * (40 + RANDOM.nextInt(20)), 0,
                        (RANDOM.nextBoolean() ? 1 : -1) * (40 + RANDOM.nextInt(20))
                    );
                    TheWatcherEntity watcher = ModEntities.THE_WATCHER.get().m_20615_(level);
                    if (watcher != null) {
                        watcher.m_6027_(watcherPos.m_123341_() + 0.5, sp.m_20186_(), watcherPos.m_123343_() + 0.5);
                        level.m_7967_(watcher);
                        HE.entitySpawned = true;
                        HE.LOGGER.warn("HE >> [WATCHER_SPAWNED] >> target: " + sp.m_7755_().getString());
                    }
                }
            });
        }

        // cada 5 minutos eventos de jugadores espontaneos
        if (playTicks % (1200 * 5) == 0) {
            event.getServer().m_6846_().m_11314_().forEach(sp -> {
                if (RANDOM.nextFloat() < 0.5f) {
                    // sonido presencia cerca del jugador
                    BlockPos soundPos = sp.m_20183_().m_7918_(
                        RANDOM.nextInt(30) - 15,
                        RANDOM.nextInt(10) - 5,
                        RANDOM.nextInt(30) - 15
                    );
                    sp.m_284548_().m_5594_(null, soundPos,
                        ModSounds.STATIC_NOISE.get(), SoundSource.HOSTILE,
                        1.0f, 0.5f + RANDOM.nextFloat() * 0.5f);
                }
            });
        }

        // resetear entitySpawned cada 20 minutos para que pueda volver a aparecer
        if (HE.entitySpawned && playTicks % 24000 == 0) {
            HE.entitySpawned = false;
        }
    }

    private static void spawnGlitch(ServerLevel level, BlockPos pos) {
        // Any exception is logged and swallowed, so one failed spawn does not stop the forEach in
        // onSleepFinished.
        try {
            GlitchEntity glitch = ModEntities.GLITCH.get().m_20615_(level);
            if (glitch != null) {
                glitch.m_6027_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
                level.m_7967_(glitch);
            }
        } catch (Exception e) {
            HE.LOGGER.error("HE >> [SPAWN_ERROR]: " + e.getMessage());
        }
    }
}
