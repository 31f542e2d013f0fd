// Stand-in for Minecraft's DefaultAttributes (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS =
            new HashMap<>(Map.of(EntityType.PLAYER, Player.createAttributes().m_22265_()));

    /** A living type that nobody gave attributes cannot be created. */
    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) throw new IllegalStateException("No attributes for entity type " + type);
        return supplier;
    }

    /** Where EntityAttributeCreationEvent puts what it is given. */
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }
}
