// Stand-in for Minecraft's EntityDataSerializer (stubs/: built beside the mod, never shipped with it).
package net.minecraft.network.syncher;

/** How a synced value of type T is written to the network: the stand-in sends no packets. */
public interface EntityDataSerializer<T> {
}
