// Stand-in for Minecraft's MapColor (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283913_ = new MapColor(0x993333);
    public static final MapColor f_283927_ = new MapColor(0x191919);

    public final int col;

    private MapColor(int col) {
        this.col = col;
    }
}
