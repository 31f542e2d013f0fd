// Stand-in for Forge's IEventBus (stubs/: built beside the mod, never shipped with it).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** An instance: its non-static @SubscribeEvent methods; a Class: its static ones. */
    void register(Object target);

    /** Listens for the event type that the consumer takes. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Hands the event to every listener whose event type it is an instance of. */
    boolean post(Event event);
}
