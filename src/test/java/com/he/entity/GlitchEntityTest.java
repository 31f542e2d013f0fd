/*
 * Tests the Gl1tch's jump toward the player every fifteen ticks, its refusal to jump into blocks
 * or without a target, its teleport attack goal, and the saving and loading of its origin.
 * standingGlitch zeroes the attribute TestWorld.speed reads, so any change in x comes from a jump.
 * The attack goal is driven by calling m_8037_ directly instead of ticking the server, so its
 * count of calls is exact.
 */
package com.he.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.he.TestWorld;
import com.he.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class GlitchEntityTest {
    private final TestWorld world = new TestWorld();

    /** A Gl1tch that does not walk, so that only its jumps move it. */
    private GlitchEntity standingGlitch(double x) {
        GlitchEntity glitch = world.spawn(ModEntities.GLITCH, x, 1, 0);
        // Sets to zero the same attribute that TestWorld.speed reads.
        glitch.m_21051_(Attributes.f_22279_).m_22100_(0);
        return glitch;
    }

    @Test
    void jumpsTowardThePlayerEveryFifteenTicksWithPortalParticlesAndStatic() {
        GlitchEntity glitch = standingGlitch(20);
        world.tick(14);
        // After 14 ticks x must still be exactly 20.0. On tick 15 it must land at x 10 to 17, that
        // is 3 to 10 blocks nearer the player at x 0, and within 2 blocks of z 0.
        assertEquals(20.0, glitch.x);
        world.tick(1);
        assertTrue(glitch.x >= 10 && glitch.x <= 17, "jumped to x " + glitch.x);
        assertTrue(Math.abs(glitch.z) <= 2);
        assertEquals(1, world.level.particles.size());
        assertEquals("minecraft:portal", world.level.particles.get(0).id().toString());
        // The single particle stands at the starting x of 20.0, where the Gl1tch left.
        assertEquals(20.0, world.level.particles.get(0).x());
        assertEquals(1, world.sounds("static_noise"));

        // By tick 40 in all, exactly one glitch_sound is expected.
        world.tick(25);
        assertEquals(1, world.sounds("glitch_sound"));
    }

    @Test
    void doesNotJumpIntoAWall() {
        // The wall fills x 9 to 18 and z -3 to 3 at y 1, which covers the whole landing range the
        // previous test allows.
        for (int x = 9; x <= 18; x++) {
            for (int z = -3; z <= 3; z++) world.level.m_7731_(new BlockPos(x, 1, z), Blocks.f_50069_.m_49966_(), 3);
        }
        GlitchEntity glitch = standingGlitch(20);
        world.tick(15);
        assertEquals(20.0, glitch.x);
    }

    @Test
    void doesNotJumpWithoutATarget() {
        // Seventy blocks from the player, no jump and no particle may happen in 30 ticks.
        GlitchEntity glitch = standingGlitch(70);
        world.tick(30);
        assertEquals(70.0, glitch.x);
        assertTrue(world.level.particles.isEmpty());
    }

    @Test
    void teleportAttackStrikesWithinThreeBlocksAfterTwentyTicks() {
        GlitchEntity glitch = standingGlitch(2);
        glitch.setTarget(world.player);
        GlitchEntity.GlitchTeleportAttackGoal goal = new GlitchEntity.GlitchTeleportAttackGoal(glitch);
        // Twenty calls leave health at 10,000. The 21st call takes 5, with the Gl1tch 2 blocks
        // from the player.
        for (int i = 0; i < 20; i++) goal.m_8037_();
        assertEquals(10_000, world.player.getHealth());
        goal.m_8037_();
        assertEquals(10_000 - 5, world.player.getHealth());

        // At x 4 the Gl1tch is 4 blocks off, beyond three, and 40 more calls must do no damage.
        glitch.m_6027_(4, 1, 0);
        for (int i = 0; i < 40; i++) goal.m_8037_();
        assertEquals(10_000 - 5, world.player.getHealth());
    }

    @Test
    void savesAndLoadsItsOrigin() {
        GlitchEntity glitch = standingGlitch(5);
        CompoundTag tag = new CompoundTag();
        glitch.m_7380_(tag);
        // A freshly spawned Gl1tch is expected to write 0 here.
        assertEquals(0, tag.m_128451_("OriginX"));
        tag.m_128405_("OriginX", 7);
        tag.m_128405_("OriginY", 8);
        tag.m_128405_("OriginZ", 9);

        // A new entity loaded from the edited tag must write back 7, 8 and 9, so loading reads all
        // three keys.
        GlitchEntity loaded = ModEntities.GLITCH.get().m_20615_(world.level);
        loaded.m_7378_(tag);
        CompoundTag again = new CompoundTag();
        loaded.m_7380_(again);
        assertEquals(7, again.m_128451_("OriginX"));
        assertEquals(8, again.m_128451_("OriginY"));
        assertEquals(9, again.m_128451_("OriginZ"));
    }
}
