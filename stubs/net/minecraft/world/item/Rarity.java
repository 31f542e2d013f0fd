// Stand-in for Minecraft's Rarity (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.item;

public enum Rarity {
    COMMON, UNCOMMON, RARE, EPIC
}
