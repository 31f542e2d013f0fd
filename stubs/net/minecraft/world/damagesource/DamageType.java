// Stand-in for Minecraft's DamageType (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.damagesource;

public class DamageType {
}
