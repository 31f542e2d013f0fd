/*
 * Applies the mod's effects to the TestWorld player and advances the world one tick at a time,
 * checking on each tick which of MobEffects.f_19597_ and f_19596_ the player holds. JUnit makes a
 * new instance for each test, so each test starts from its own world and player.
 */
package com.he.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.he.TestWorld;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.Test;

class ModEffectsTest {
    private final TestWorld world = new TestWorld();
    private final ServerPlayer player = world.player;

    @Test
    void beingWatchedKeepsThePlayerSlowedWhileItLasts() {
        player.m_7292_(new MobEffectInstance(ModEffects.BEING_WATCHED.get(), 100, 0));
        for (int tick = 0; tick < 100; tick++) {
            world.tick(1);
            assertTrue(player.hasEffect(MobEffects.f_19597_), "tick " + tick);
        }
        // The test allows f_19597_ to linger after the mod effect ends, but expects it to be gone
        // within 40 more ticks.
        assertFalse(player.hasEffect(ModEffects.BEING_WATCHED.get()));
        world.tick(40);
        assertFalse(player.hasEffect(MobEffects.f_19597_));
    }

    @Test
    void glitchedNowAndThenSlowsOrSpeedsOnlyOnTicksWhoseDurationIsAMultipleOfTwenty() {
        player.m_7292_(new MobEffectInstance(ModEffects.GLITCHED.get(), 19, 0));
        world.tick(19);
        assertTrue(player.getActiveEffectsMap().isEmpty());

        player.m_7292_(new MobEffectInstance(ModEffects.GLITCHED.get(), 20_000, 0));
        int changes = 0;
        for (int tick = 0; tick < 20_000; tick++) {
            world.tick(1);
            if (fresh(MobEffects.f_19597_) || fresh(MobEffects.f_19596_)) {
                changes++;
                // The loop index matches the remaining duration 20_000 - tick. For example, a
                // change at index 40 means duration 19_960, and both numbers are multiples of 20.
                assertEquals(0, tick % 20, "changed at duration " + (20_000 - tick));
            }
        }
        assertTrue(changes > 0);
    }

    /** Added by this tick: a 20-tick effect that has not ticked yet. */
    private boolean fresh(MobEffect effect) {
        MobEffectInstance instance = player.getActiveEffectsMap().get(effect);
        return instance != null && instance.getDuration() == 20;
    }
}
