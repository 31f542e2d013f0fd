/*
 * Tests the mod's player event handlers: chat lines after deaths, warnings at sleep, Gl1tch visits
 * after a finished night, lines after a dimension change, and a Watcher spawned on a timer that
 * resets. Lines sent from a delayed thread are awaited in real time with TestWorld.await, while
 * tick-driven behaviour is stepped with world.tick. HE.entitySpawned is a static field, so the
 * tests that assert it set it to false first.
 */
package com.he.event;

import static com.he.TestWorld.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.he.HE;
import com.he.TestWorld;
import com.he.entity.GlitchEntity;
import com.he.entity.TheWatcherEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.SleepFinishedTimeEvent;

import org.junit.jupiter.api.Test;

class PlayerEventsTest {
    private final TestWorld world = new TestWorld();
    private final ServerPlayer player = world.player;

    /** The only test that lets a player die: the mod counts deaths across the whole process. */
    @Test
    void deathsAreAnsweredAfterTwoSecondsTheThirdMakesHimCuriousAndTheFifthSaysStop() throws Exception {
        HE.entitySpawned = false;
        for (int death = 1; death <= 5; death++) {
            // Health 1 and then 5 damage kill the player on each pass, even though TestWorld gave
            // the player 10,000 health.
            player.setHealth(1);
            player.m_6469_(new DamageSource(DamageTypes.GENERIC), 5);
            long diedAt = System.currentTimeMillis();
            // Deaths 3 and 5 bring two lines and the others one, so the five deaths total 1 + 1 +
            // 2 + 1 + 2 = 7. That total is what the check after the loop expects.
            int lines = death == 3 || death == 5 ? 2 : 1;
            // Computed from the current chat size, so the lines from earlier deaths do not change
            // the target.
            int expected = player.chat.size() + lines;
            await(() -> player.chat.size() == expected, 8_000);
            // The 1,900 ms bound leaves 100 ms of slack under the two seconds for clock
            // granularity.
            assertTrue(System.currentTimeMillis() - diedAt >= 1_900);
            List<String> said = player.chat.subList(expected - lines, expected);
            assertTrue(said.get(0).startsWith("§4[HE]: "), said.get(0));
            if (death == 3) assertEquals("§4[HE]: §cyou died 3 times. §fhe is §ccurious §fnow.", said.get(1));
            if (death == 5) assertEquals("§4[HE]: §f§ostop. §4§oor let him finish, §cDev§4.", said.get(1));
            // The flag must be false after deaths 1 and 2 and true from death 3 on.
            assertEquals(death >= 3, HE.entitySpawned);
        }
        // After a short pause the count must still be 7, so no extra line arrives late.
        Thread.sleep(300);
        assertEquals(7, player.chat.size());
    }

    @Test
    void sleepingSometimesWarnsAndAFinishedNightSometimesBringsGl1tch() {
        // Sixty nights of one tick each. The test expects at least one warning and one visit among
        // them.
        for (int night = 0; night < 60; night++) {
            player.startSleepInBed();
            world.tick(1);
        }
        List<String> chat = player.chat;
        long warnings = chat.stream().filter(line -> line.endsWith("// you should not sleep.")).count();
        long visits = chat.stream().filter(line -> line.endsWith("// something happened while you slept.")).count();
        assertTrue(warnings > 0 && visits > 0);
        for (int i = 0; i < chat.size(); i++) {
            // Each warning must be followed at once by its second line. chat.get(i + 1) throws if
            // a warning is the last line.
            if (chat.get(i).endsWith("// you should not sleep.")) assertTrue(chat.get(i + 1).endsWith("// he comes in dreams."));
            if (chat.get(i).endsWith("while you slept.")) assertTrue(chat.get(i + 1).contains("blocks_moved: "));
        }
        // Each visit line must match exactly one Gl1tch in the level.
        assertEquals(visits, world.level.entities.stream().filter(GlitchEntity.class::isInstance).count());
    }

    @Test
    void aGl1tchFromTheNightStandsWithinTenBlocks() {
        player.m_6027_(100.5, 64, -20.5);
        // The event is posted straight to the bus, with no ticks and no bed.
        for (int night = 0; night < 60; night++) MinecraftForge.EVENT_BUS.post(new SleepFinishedTimeEvent(world.level));
        List<GlitchEntity> glitches = world.level.entities.stream().filter(GlitchEntity.class::isInstance).map(GlitchEntity.class::cast).toList();
        assertFalse(glitches.isEmpty());
        for (GlitchEntity glitch : glitches) {
            // Each Gl1tch must stand within 9 blocks of the player on x and z, and at the player's
            // y of 64.
            assertTrue(glitch.x >= 90.5 && glitch.x <= 109.5 && glitch.z >= -30.5 && glitch.z <= -11.5, glitch.x + " " + glitch.z);
            assertEquals(64.0, glitch.y);
        }
    }

    @Test
    void changingDimensionIsFollowedAfterThreeAndFiveSeconds() throws Exception {
        player.changeDimension(world.server.createLevel());
        long changedAt = System.currentTimeMillis();
        // The first line must come at least 2.9 s after the change and the second at least 4.9 s
        // after it, both against real time.
        await(() -> player.chat.size() == 1, 5_000);
        assertTrue(System.currentTimeMillis() - changedAt >= 2_900);
        await(() -> player.chat.size() == 2, 4_000);
        assertTrue(System.currentTimeMillis() - changedAt >= 4_900);
        assertEquals(List.of("§4[HE]: §fyou think you can run? §c[TRACKING: ACTIVE]", "§4[HE]: §fhe followed."), player.chat);
    }

    @Test
    void aWatcherComesEvery12000TicksUntilTheResetEvery24000() {
        // The spawn timer works from the server's player list, so the player is added to it
        // directly.
        world.server.m_6846_().m_11314_().add(player); // on the server's list, without the login lines
        player.setHealth(1_000_000); // outlives 24000 ticks of the Watchers' blows
        HE.entitySpawned = false;
        int ticks = 0;
        while (watchers().isEmpty() && ticks++ < 12_000) world.tick(1);
        assertEquals(1, watchers().size());
        TheWatcherEntity watcher = watchers().get(0);
        // The new Watcher must be 40 to under 60 blocks from x 0.5 and z 0.5 on each axis.
        assertTrue(Math.abs(watcher.x - 0.5) >= 40 && Math.abs(watcher.x - 0.5) < 60, "x " + watcher.x);
        assertTrue(Math.abs(watcher.z - 0.5) >= 40 && Math.abs(watcher.z - 0.5) < 60, "z " + watcher.z);
        assertTrue(HE.entitySpawned);
        assertTrue(TestWorld.LOG.contains("HE >> [WATCHER_SPAWNED] >> target: Dev"));

        ticks = 0;
        while (HE.entitySpawned && ticks++ < 12_000) world.tick(1);
        assertFalse(HE.entitySpawned);
        assertEquals(1, watchers().size());
        world.tick(12_000);
        assertEquals(2, watchers().size());
    }

    private List<TheWatcherEntity> watchers() {
        return world.level.entities.stream().filter(TheWatcherEntity.class::isInstance).map(TheWatcherEntity.class::cast).toList();
    }
}
