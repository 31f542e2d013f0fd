/*
 * Registers two items under "he", both built with m_41487_(1). The page overrides m_7626_ so that
 * the text it returns cycles through five fixed labels by wall-clock second. The disk is a plain
 * item that passes Rarity.RARE to m_41497_.
 */
package com.he.init;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Регистрация предметов мода.
 */
public class ModItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "he");

    // Страница He — название меняется каждую секунду
    public static final RegistryObject<Item> HE_PAGE = ITEMS.register("he_page",
            () -> new Item(new Item.Properties().m_41487_(1)) {
                // Every label starts with the section-sign code §4.
                private final String[] names = {"§4[NULL]", "§4[ERROR]", "§4[CORRUPTED_DATA]", "§4[HE]", "§4[HE.jar]"};

                @Override
                public Component m_7626_(ItemStack stack) {
                    // The index is whole seconds since the epoch modulo 5. For example, at 7 s, 7
                    // % 5 = 2 selects "§4[CORRUPTED_DATA]", and at 9 s the index wraps back to 0
                    // on the next second. The result ignores the stack, so all stacks return the
                    // same label at the same moment.
                    return Component.m_237113_(names[(int)((System.currentTimeMillis() / 1000) % names.length)]);
                }
            }
    );

    // Corrupted Disk — повреждённый диск
    public static final RegistryObject<Item> CORRUPTED_DISK = ITEMS.register("corrupted_disk",
            () -> new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE))
    );

}
