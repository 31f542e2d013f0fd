// Stand-in for Minecraft's SoundSource (stubs/: built beside the mod, never shipped with it).
package net.minecraft.sounds;

public enum SoundSource {
    HOSTILE
}
