/*
 * Checks the settings that the mod's items and blocks were registered with, by reading the fields
 * of Item and BlockBehaviour.Properties directly. The static initializer builds one TestWorld when
 * the class loads and then discards it, before any test reads a registry object.
 */
package com.he.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.he.TestWorld;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

import org.junit.jupiter.api.Test;

class ModItemsAndBlocksTest {
    static {
        new TestWorld();
    }

    @Test
    void itemsStackToOneThePageNamedByTheSecondTheDiskRare() {
        Item page = ModItems.HE_PAGE.get();
        assertEquals(1, page.maxStackSize);
        List<String> names = List.of("§4[NULL]", "§4[ERROR]", "§4[CORRUPTED_DATA]", "§4[HE]", "§4[HE.jar]");
        // The test expects the name to be picked by the epoch second modulo 5. The second may roll
        // over between the two clock reads, so either second's entry passes; for example, second
        // 1003 gives 1003 % 5 = 3, which is §4[HE].
        long before = System.currentTimeMillis() / 1000;
        String name = new ItemStack(page).getHoverName().getString();
        long after = System.currentTimeMillis() / 1000;
        assertTrue(name.equals(names.get((int) (before % 5))) || name.equals(names.get((int) (after % 5))), name);

        Item disk = ModItems.CORRUPTED_DISK.get();
        assertEquals(1, disk.maxStackSize);
        assertEquals(Rarity.RARE, disk.rarity);
    }

    @Test
    void blocksHoldTheirProperties() {
        BlockBehaviour.Properties stone = ModBlocks.CORRUPTED_STONE.get().properties;
        // Compared as one pair so that a failure shows both values.
        assertEquals(List.of(3.0f, 6.0f), List.of(stone.destroyTime, stone.explosionResistance));
        assertEquals(SoundType.f_56742_, stone.soundType);
        assertEquals(MapColor.f_283927_, stone.mapColor);
        // Light emission depends on the block state, and only the default state is checked.
        assertEquals(0, stone.lightEmission.applyAsInt(ModBlocks.CORRUPTED_STONE.get().m_49966_()));
        assertTrue(stone.canOcclude);

        Block unstable = ModBlocks.UNSTABLE_BLOCK.get();
        assertEquals(List.of(0.5f, 1.0f), List.of(unstable.properties.destroyTime, unstable.properties.explosionResistance));
        assertEquals(SoundType.f_56744_, unstable.properties.soundType);
        assertEquals(MapColor.f_283913_, unstable.properties.mapColor);
        assertFalse(unstable.properties.canOcclude);
    }
}
