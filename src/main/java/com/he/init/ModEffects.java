/*
 * Registers two harmful mob effects under "he" as anonymous MobEffect subclasses. In each, m_6584_
 * decides from the remaining duration and amplifier whether m_6742_ runs. m_6742_ then gives the
 * carrier a short secondary effect at the carrier's own amplifier.
 */
package com.he.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Регистрация кастомных эффектов мода.
 */
public class ModEffects {

    /**
     * The suppliers below run only once EFFECTS is attached to the mod event bus.
     */
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "he");

    // Being Watched — за игроком наблюдает The Watcher
    public static final RegistryObject<MobEffect> BEING_WATCHED = EFFECTS.register("being_watched",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0xFF0000) {
                @Override
                public void m_6742_(LivingEntity entity, int amplifier) {
                    // Only player carriers get the 40-tick f_19597_ instance; other living
                    // carriers are left unchanged.
                    if (entity instanceof Player player) {
                        // Замедление
                        player.m_7292_(new MobEffectInstance(
                                MobEffects.f_19597_, 40, amplifier));
                    }
                }

                @Override
                public boolean m_6584_(int duration, int amplifier) {
                    // Returning true for every duration lets m_6742_ run on each check, so the
                    // 40-tick instance keeps being renewed while the effect lasts.
                    return true;
                }
            }
    );

    // Glitched — игрок "сбоит", рандом эффекты
    public static final RegistryObject<MobEffect> GLITCHED = EFFECTS.register("glitched",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0x00FF00) {
                @Override
                public void m_6742_(LivingEntity entity, int amplifier) {
                    // Случайно замедление или ускорение
                    if (Math.random() < 0.1) {
                        // About one call in ten passes the 0.1 roll. A second, even roll then
                        // picks f_19597_ or f_19596_ for 20 ticks at the same amplifier. Any
                        // living entity can receive it, not only players.
                        entity.m_7292_(new MobEffectInstance(
                                Math.random() < 0.5 ? MobEffects.f_19597_ : MobEffects.f_19596_, 20, amplifier));
                    }
                }

                @Override
                public boolean m_6584_(int duration, int amplifier) {
                    // Passes only when the remaining duration is a multiple of 20, e.g. 200, 180
                    // or 20 but not 199. Combined with the 0.1 roll, each passing check adds an
                    // instance about 10% of the time.
                    return duration % 20 == 0;
                }
            }
    );
}
