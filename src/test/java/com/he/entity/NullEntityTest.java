/*
 * Tests the Null entity's block corruption, its aura of effects, blank chat lines and whispers
 * graded by distance, its phasing cycle, and how it scales damage by type. nullEntity() places the
 * player 300 blocks away so the entity does not move toward the player. assertAura is static and
 * builds a new NullEntityTest for each distance, so each case starts on its own world with no
 * effects, chat or sounds left from another.
 */
package com.he.entity;

import static com.he.TestWorld.speed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.he.TestWorld;
import com.he.init.ModBlocks;
import com.he.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class NullEntityTest {
    private final TestWorld world = new TestWorld();

    /** A Null entity at the origin's block, with the player beyond its follow range. */
    private NullEntity nullEntity() {
        world.player.m_6027_(300, 1, 0);
        // x and z of 0.5 centre the entity on block (0, 0, 0), in the layer at y 0.
        return world.spawn(ModEntities.NULL_ENTITY, 0.5, 0, 0.5);
    }

    @Test
    void corruptsGrassStoneAndDirtWithinThreeBlocksEveryFortyTicks() {
        nullEntity();
        // Both maps are keyed by y, so each layer's block and its corrupted form are looked up
        // with the same key.
        Map<Integer, Block> layers = Map.of(1, Blocks.f_50440_, 0, Blocks.f_50069_, -1, Blocks.f_50493_);
        Map<Integer, Block> corrupted = Map.of(1, Blocks.f_50136_, 0, Blocks.f_50730_, -1, Blocks.f_50135_);
        // The 9-by-9 square from -4 to 4 is one block wider each way than the reach of 3, so its
        // outer ring checks that corruption stops at the edge.
        layers.forEach((y, block) -> {
            for (int x = -4; x <= 4; x++) {
                for (int z = -4; z <= 4; z++) world.level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
            }
        });
        BlockPos kept = new BlockPos(1, 1, 1);
        // This block starts out corrupted, and the final check requires it to stay exactly that.
        world.level.m_7731_(kept, ModBlocks.CORRUPTED_STONE.get().m_49966_(), 3);
        // Nothing is corrupted after 39 ticks. After 199 ticks in all, each layer must have at
        // least one corrupted block.
        world.tick(39);
        assertTrue(corrupted.values().stream().allMatch(block -> count(block) == 0));
        world.tick(160);
        assertTrue(corrupted.values().stream().allMatch(block -> count(block) > 0));
        // Every block in the level is checked, including TestWorld's floor outside the square.
        // That floor lies at y 0 and uses the same block as layer 0, so it passes as the layer's
        // own block.
        world.level.blocks.forEach((pos, state) -> {
            boolean inReach = Math.abs(pos.x()) <= 3 && Math.abs(pos.z()) <= 3;
            assertTrue(pos.equals(kept) ? state.m_60713_(ModBlocks.CORRUPTED_STONE.get())
                    : state.m_60713_(layers.get(pos.y())) || inReach && state.m_60713_(corrupted.get(pos.y())), pos::toString);
        });
    }

    private long count(Block block) {
        return world.level.blocks.values().stream().filter(state -> state.m_60713_(block)).count();
    }

    @Test
    void auraWeakensWhispersAndBlindsByDistance() {
        // Distance 4 gives five effects, one blank line and one whisper. Distance 8 gives two
        // effects. Distance 15 gives only a whisper. Distance 25 gives nothing. The effect lists
        // are compared in the order of the effects map's keys.
        assertAura(4, List.of(MobEffects.f_19615_, MobEffects.f_19613_, MobEffects.f_19597_, MobEffects.f_216964_, MobEffects.f_19610_), 1, 1);
        assertAura(8, List.of(MobEffects.f_216964_, MobEffects.f_19610_), 0, 1);
        assertAura(15, List.of(), 0, 1);
        assertAura(25, List.of(), 0, 0);
    }

    private static void assertAura(double distance, List<MobEffect> effects, int blankLines, int whispers) {
        NullEntityTest test = new NullEntityTest();
        NullEntity entity = test.nullEntity();
        // Only x is offset, so the player stands exactly `distance` blocks from the entity along
        // x.
        test.world.player.m_6027_(0.5 + distance, 0, 0.5);
        for (int tick = 0; tick < 100; tick++) {
            entity.m_6027_(0.5, 0, 0.5); // held in place: it would walk at the player
            test.world.tick(1);
        }
        assertEquals(effects, List.copyOf(test.world.player.getActiveEffectsMap().keySet()), "at " + distance);
        assertEquals(blankLines, test.world.player.chat.size(), "at " + distance);
        assertEquals(whispers, test.world.sounds("null_whisper"));
    }

    @Test
    void phasesSixtyTicksInEveryThreeHundred() {
        // Phasing is off at tick 299 and on by tick 301, with speed 0.8 and f_19794_ set. By tick
        // 360 it is off again with speed 0.25, and f_19794_ clears one tick later.
        NullEntity entity = nullEntity();
        world.tick(299);
        assertFalse(entity.isPhasing());
        world.tick(2);
        assertTrue(entity.isPhasing());
        assertEquals(0.8, speed(entity));
        assertTrue(entity.f_19794_);
        world.tick(59);
        assertFalse(entity.isPhasing());
        assertEquals(0.25, speed(entity));
        world.tick(1);
        assertFalse(entity.f_19794_);
    }

    @Test
    void takesATenthOfMagicDoubleLightningAndATwentiethOfAnythingElse() {
        NullEntity entity = nullEntity();
        // Health starts at 9999. The first damage type takes a tenth, 100 to 10. The second takes
        // double, 200. GENERIC takes a twentieth, 5.
        entity.m_6469_(new DamageSource(DamageTypes.f_268515_), 100);
        assertEquals(9999 - 10, entity.getHealth(), 0.001);
        entity.m_6469_(new DamageSource(DamageTypes.f_268450_), 100);
        assertEquals(9999 - 10 - 200, entity.getHealth(), 0.001);
        entity.m_6469_(new DamageSource(DamageTypes.GENERIC), 100);
        assertEquals(9999 - 10 - 200 - 5, entity.getHealth(), 0.001);
    }
}
