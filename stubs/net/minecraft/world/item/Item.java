// Stand-in for Minecraft's Item (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    public final int maxStackSize;
    public final Rarity rarity;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.rarity = properties.rarity;
    }

    public Component m_7626_(ItemStack stack) {
        // Minecraft returns a translatable name built from the item's description id, not the
        // registry key as plain text.
        return Component.m_237113_(String.valueOf(ForgeRegistries.ITEMS.getKey(this)));
    }

    public static class Properties {
        private int maxStackSize = 64;
        private Rarity rarity = Rarity.COMMON;

        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
