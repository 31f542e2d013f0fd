// Stand-in for Minecraft's Player (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22279_, 0.1);
    }

    @Override
    public float getEyeHeight() {
        // Fixed in this stub, while in Minecraft a player's eye height depends on pose and is
        // lower when crouching or swimming.
        return 1.62f;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }
}
