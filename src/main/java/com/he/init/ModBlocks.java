/*
 * Creates the block registry for the "he" namespace and queues two plain Block entries. Each entry
 * is built by a supplier that runs only when the registry fires, so BLOCKS must be attached to the
 * mod event bus before either block exists.
 */
package com.he.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Регистрация блоков мода.
 */
public class ModBlocks {

    /**
     * The string passed to each register call becomes the block's id under "he". Renaming
     * "corrupted_stone" or "unstable_block" therefore changes the stored id of that block.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "he");

    // Corrupted Stone — блок повреждённого камня
    public static final RegistryObject<Block> CORRUPTED_STONE = BLOCKS.register("corrupted_stone",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283927_)
                    .m_60913_(3.0f, 6.0f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60953_(state -> 0))
    );

    // Unstable Block — нестабильный блок
    public static final RegistryObject<Block> UNSTABLE_BLOCK = BLOCKS.register("unstable_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283913_)
                    .m_60913_(0.5f, 1.0f)
                    .m_60918_(SoundType.f_56744_)
                    .m_60955_())
    );

}
