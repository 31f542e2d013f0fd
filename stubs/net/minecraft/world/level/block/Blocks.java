// Stand-in for Minecraft's Blocks (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = register("air");
    public static final Block f_50069_ = register("stone");
    public static final Block f_50440_ = register("grass_block");
    public static final Block f_50493_ = register("dirt");
    public static final Block f_50135_ = register("soul_sand");
    public static final Block f_50136_ = register("soul_soil");
    public static final Block f_50730_ = register("blackstone");

    private static Block register(String name) {
        // Every block gets blank properties here, while Minecraft's blocks each have their own
        // strength, sound and map colour.
        Block block = new Block(BlockBehaviour.Properties.m_284310_());
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
