// Stand-in for Minecraft's Options (stubs/: built beside the mod, never shipped with it).
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
}
