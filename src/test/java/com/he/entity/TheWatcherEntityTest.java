/*
 * Tests the Watcher: it stands still while the nearest player looks at it, gives fear effects that
 * grow with nearness, teleports near a player who is not looking, lands on the ground, screams
 * once at close range, speaks and hums on timers, and saves its target and seen flag. TestWorld's
 * player faces +Z, so a Watcher spawned at positive z is in view and one at negative z is behind.
 * Helpers that compare effects or sounds build a fresh TestWorld for each case, so nothing carries
 * over from another case.
 */
package com.he.entity;

import static com.he.TestWorld.speed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.he.TestWorld;
import com.he.init.ModEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.Test;

class TheWatcherEntityTest {
    private final TestWorld world = new TestWorld();

    @Test
    void freezesWhileTheNearestPlayerLooksAndMovesWhenNot() {
        TheWatcherEntity watcher = world.spawn(ModEntities.THE_WATCHER, 0, 1, 18);
        world.tick(5);
        // While watched, speed is 0 and z stays at 18. The player also gets the first fear effect.
        assertEquals(0.0, speed(watcher));
        assertEquals(18.0, watcher.z);
        assertTrue(world.player.hasEffect(MobEffects.f_19597_));

        // A yaw of 180 turns the player to face -Z, away from the Watcher.
        world.player.setRot(180, 0);
        world.tick(5);
        assertEquals(0.35, speed(watcher));
        // At speed 0.35 it must cover more than a block in five ticks, ending below z 17.
        assertTrue(watcher.z < 17);
    }

    @Test
    void fearEffectsGrowAsTheWatchedWatcherComesNearer() {
        // Twenty blocks give one effect, twelve give two, six give three. Each list is compared in
        // order.
        assertFear(20, List.of(MobEffects.f_19597_));
        assertFear(12, List.of(MobEffects.f_19597_, MobEffects.f_19604_));
        assertFear(6, List.of(MobEffects.f_19597_, MobEffects.f_19604_, MobEffects.f_216964_));
    }

    private static void assertFear(double distance, List<MobEffect> expected) {
        TestWorld world = new TestWorld();
        world.spawn(ModEntities.THE_WATCHER, 0, 1, distance);
        world.tick(1);
        assertEquals(expected, List.copyOf(world.player.getActiveEffectsMap().keySet()));
    }

    @Test
    void teleportsNearTheUnwatchingPlayerAtMostEveryFortyTicks() {
        // At z -40 the Watcher is behind the player. After one tick it must be 15 to 25 blocks
        // away, at y 1, with one static_noise.
        TheWatcherEntity watcher = world.spawn(ModEntities.THE_WATCHER, 0, 1, -40);
        world.tick(1);
        float distance = watcher.m_20270_(world.player);
        assertTrue(distance >= 15 && distance <= 25, "landed at " + distance);
        assertEquals(1.0, watcher.y);
        assertEquals(1, world.sounds("static_noise"));

        // Put back 40 blocks away, it must stay there through 39 ticks and teleport on the 40th,
        // forty ticks after the first teleport.
        watcher.m_6027_(0, 1, -40);
        world.tick(39);
        assertTrue(watcher.m_20270_(world.player) > 25);
        world.tick(1);
        assertTrue(watcher.m_20270_(world.player) <= 25);
    }

    @Test
    void landsOnTheGroundWhenThePlayerStandsHigher() {
        // The player stands at y 4, yet the Watcher must land at y 1, on top of the floor at y 0.
        world.player.m_6027_(0, 4, 0);
        TheWatcherEntity watcher = world.spawn(ModEntities.THE_WATCHER, 0, 1, -40);
        world.tick(1);
        assertEquals(1.0, watcher.y);
    }

    @Test
    void screamsOnceWhenThePlayerComesWithinFiveBlocks() {
        // Four blocks in front of the player, 100 ticks must give exactly one scream and one chat
        // line.
        world.spawn(ModEntities.THE_WATCHER, 0, 1, 4);
        world.tick(100);
        assertEquals(1, world.sounds("jumpscare"));
        assertEquals(List.of("§4[SCRIPT_ERROR]: §cFATAL_PROXIMITY_BREACH >> Dev"), world.player.chat);
    }

    @Test
    void whispersEveryTwoHundredWatchedTicksAndHumsEveryEightyWithinFifty() {
        // Both Watchers are in front, so both are watched, but only the one at 18 is within fifty
        // blocks. Its hums at ticks 80 and 160 make the two sounds, and at tick 200 both Watchers
        // speak.
        world.spawn(ModEntities.THE_WATCHER, 0, 1, 18);
        world.spawn(ModEntities.THE_WATCHER, 0, 1, 60);
        world.tick(199);
        assertTrue(world.player.chat.isEmpty());
        assertEquals(2, world.sounds("watcher_ambient"));
        world.tick(1);
        assertEquals(2, world.player.chat.size(), "one line from each watched Watcher");
    }

    @Test
    void savesAndLoadsItsTargetAndWhetherItWasSeen() {
        TheWatcherEntity watcher = world.spawn(ModEntities.THE_WATCHER, 0, 1, 18);
        // One tick lets it take the player as its target and be seen.
        world.tick(1);
        CompoundTag tag = new CompoundTag();
        watcher.m_7380_(tag);
        assertEquals("Dev", tag.m_128461_("TargetName"));
        assertTrue(tag.m_128471_("HasBeenSeen"));

        TheWatcherEntity loaded = ModEntities.THE_WATCHER.get().m_20615_(world.level);
        CompoundTag fresh = new CompoundTag();
        loaded.m_7380_(fresh);
        // A new Watcher writes HasBeenSeen false, so the true read back after loading comes from
        // the tag.
        assertFalse(fresh.m_128471_("HasBeenSeen"));
        loaded.m_7378_(tag);
        CompoundTag again = new CompoundTag();
        loaded.m_7380_(again);
        assertEquals("Dev", again.m_128461_("TargetName"));
        assertTrue(again.m_128471_("HasBeenSeen"));
    }
}
