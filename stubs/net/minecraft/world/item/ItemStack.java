// Stand-in for Minecraft's ItemStack (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class ItemStack {
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    /** The name the game shows for the stack. */
    public Component getHoverName() {
        return item.m_7626_(this);
    }
}
