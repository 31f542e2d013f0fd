/*
 * Registers six sound events under "he". Each is created by m_262824_ from a ResourceLocation
 * whose path equals its registry name, so the event id and the registry key match. The constants
 * are only handles, and get() on them works only after SOUNDS has been attached to the mod event
 * bus and registration has run.
 */
package com.he.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Регистрация звуковых эффектов мода.
 */
public class ModSounds {

    /**
     * Renaming a sound means changing both the register name and the ResourceLocation path. The
     * two are kept equal in every entry below.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "he");

    // Звуки The Watcher
    public static final RegistryObject<SoundEvent> WATCHER_AMBIENT = SOUNDS.register("watcher_ambient",
            () -> SoundEvent.m_262824_(new ResourceLocation("he", "watcher_ambient")));

    /**
     * This entry follows the same pattern, with "static_noise" used for both the key and the
     * location path.
     */
    public static final RegistryObject<SoundEvent> STATIC_NOISE = SOUNDS.register("static_noise",
            () -> SoundEvent.m_262824_(new ResourceLocation("he", "static_noise")));

    // Звуки сущностей
    public static final RegistryObject<SoundEvent> NULL_WHISPER = SOUNDS.register("null_whisper",
            () -> SoundEvent.m_262824_(new ResourceLocation("he", "null_whisper")));

    public static final RegistryObject<SoundEvent> GLITCH_SOUND = SOUNDS.register("glitch_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("he", "glitch_sound")));

    // Звуки эффектов
    public static final RegistryObject<SoundEvent> JUMPSCARE = SOUNDS.register("jumpscare",
            () -> SoundEvent.m_262824_(new ResourceLocation("he", "jumpscare")));

    /**
     * The last entry, "heartbeat", also pairs an equal key and path. A new sound should copy this
     * two-string pattern.
     */
    public static final RegistryObject<SoundEvent> HEARTBEAT = SOUNDS.register("heartbeat",
            () -> SoundEvent.m_262824_(new ResourceLocation("he", "heartbeat")));

}
