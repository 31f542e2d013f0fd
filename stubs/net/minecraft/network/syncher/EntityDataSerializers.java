// Stand-in for Minecraft's EntityDataSerializers (stubs/: built beside the mod, never shipped with it).
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {
    };
}
