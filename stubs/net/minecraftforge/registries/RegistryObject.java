// Stand-in for Forge's RegistryObject (stubs/: built beside the mod, never shipped with it).
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;

    RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getId() {
        return name;
    }

    /** Throws until the registry event has filled this entry. */
    @Override
    public T get() {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }

    @SuppressWarnings("unchecked")
    void fill(Object value) {
        this.value = (T) value;
    }
}
