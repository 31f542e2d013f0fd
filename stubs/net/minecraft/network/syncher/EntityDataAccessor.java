// Stand-in for Minecraft's EntityDataAccessor (stubs/: built beside the mod, never shipped with it).
package net.minecraft.network.syncher;

/** The key of one synced value: each definition makes a new one. */
public class EntityDataAccessor<T> {
}
