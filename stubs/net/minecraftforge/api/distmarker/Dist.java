// Stand-in for Forge's Dist (stubs/: built beside the mod, never shipped with it).
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
