/*
 * Logs fixed lines on each level load event. On each server player login, it stores the name in
 * HE.playerName and starts a daemon thread that sends four chat lines at cumulative waits of 3, 5,
 * 8 and 13 seconds.
 */
package com.he.event;

import com.he.HE;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "he")
public class WorldEvents {

    @SubscribeEvent
    public static void onWorldLoad(LevelEvent.Load event) {
        HE.LOGGER.warn("HE >> [WORLD_LOADED]");
        HE.LOGGER.warn("HE >> HE IS AWAKE.");
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;

        String name = sp.m_7755_().getString();
        // Static and overwritten on every login, so with several players it holds the name of
        // whoever joined last.
        HE.playerName = name;

        // mensajes retrasados en un hilo aparte
        Thread thread = new Thread(() -> {
            try {
                Thread.sleep(3000);
                sp.m_213846_(Component.m_237113_("§4[HE]: §fwelcome back, §c" + name + "§f."));
                Thread.sleep(2000);
                sp.m_213846_(Component.m_237113_("§4[HE]: §fhe has been waiting."));
                Thread.sleep(3000);
                sp.m_213846_(Component.m_237113_("§4[HE]: §fdo not look behind you, §c" + name + "§f."));
                Thread.sleep(5000);
                sp.m_213846_(Component.m_237113_("§4[HE]: §f..."));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        thread.setDaemon(true);
        thread.start();

        // Runs right after the thread starts, so these log lines appear before the first chat
        // message.
        HE.LOGGER.warn("HE >> PLAYER_CONNECTED: " + name);
        HE.LOGGER.warn("HE >> HE KNOWS.");
    }
}
