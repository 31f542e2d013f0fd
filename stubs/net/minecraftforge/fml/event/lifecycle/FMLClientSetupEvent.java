// Stand-in for Forge's FMLClientSetupEvent (stubs/: built beside the mod, never shipped with it).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
}
