// Stand-in for Forge's MinecraftForge (stubs/: built beside the mod, never shipped with it).
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game's bus: world, player, tick and render events. */
    public static final IEventBus EVENT_BUS = new EventBus();
}
