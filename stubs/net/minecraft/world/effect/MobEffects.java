// Stand-in for Minecraft's MobEffects (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19596_ = register("speed", MobEffectCategory.BENEFICIAL, 0x33EBFF);
    public static final MobEffect f_19597_ = register("slowness", MobEffectCategory.HARMFUL, 0x8BAFE0);
    public static final MobEffect f_19604_ = register("nausea", MobEffectCategory.HARMFUL, 0x551D4A);
    public static final MobEffect f_19610_ = register("blindness", MobEffectCategory.HARMFUL, 0x1F1F23);
    public static final MobEffect f_19613_ = register("weakness", MobEffectCategory.HARMFUL, 0x484D48);
    public static final MobEffect f_19615_ = register("wither", MobEffectCategory.HARMFUL, 0x736156);
    public static final MobEffect f_216964_ = register("darkness", MobEffectCategory.HARMFUL, 0x292721);

    private static MobEffect register(String name, MobEffectCategory category, int color) {
        // Plain effects without attribute changes or ticks; in Minecraft speed and slowness alter
        // movement and wither deals damage.
        MobEffect effect = new MobEffect(category, color);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", name), effect);
        return effect;
    }
}
