// Stand-in for Forge's FMLCommonSetupEvent (stubs/: built beside the mod, never shipped with it).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
