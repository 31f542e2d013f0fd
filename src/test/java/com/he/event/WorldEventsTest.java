/*
 * Tests that creating a server logs WORLD_LOADED once, and that a login stores the player's name
 * in HE.playerName, logs it, and brings four chat lines over about thirteen seconds. LOG is shared
 * across the process, so count() is compared with a baseline instead of an absolute number.
 */
package com.he.event;

import static com.he.TestWorld.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.he.HE;
import com.he.TestWorld;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class WorldEventsTest {
    @Test
    void aLoadedWorldIsLoggedAndALoginIsGreetedWithFourDelayedLines() throws Exception {
        // Earlier tests have already created servers, so only the increase of one is checked.
        int loads = count("HE >> [WORLD_LOADED]");
        MinecraftServer server = new TestWorld().server;
        assertEquals(loads + 1, count("HE >> [WORLD_LOADED]"));

        ServerPlayer player = new ServerPlayer(server.overworld(), "Alex");
        server.m_6846_().placeNewPlayer(player);
        long loggedInAt = System.currentTimeMillis();
        assertEquals("Alex", HE.playerName);
        assertTrue(TestWorld.LOG.contains("HE >> PLAYER_CONNECTED: Alex"));
        await(() -> player.chat.size() == 1, 4_000);
        // The first line must come at least 2.9 s after the login. The fourth must come at least
        // 12.9 s after it, waited for with a 12-second limit.
        assertTrue(System.currentTimeMillis() - loggedInAt >= 2_900);
        await(() -> player.chat.size() == 4, 12_000);
        assertTrue(System.currentTimeMillis() - loggedInAt >= 12_900);
        assertEquals(List.of("§4[HE]: §fwelcome back, §cAlex§f.", "§4[HE]: §fhe has been waiting.",
                "§4[HE]: §fdo not look behind you, §cAlex§f.", "§4[HE]: §f..."), player.chat);
    }

    private static int count(String line) {
        return (int) TestWorld.LOG.stream().filter(line::equals).count();
    }
}
