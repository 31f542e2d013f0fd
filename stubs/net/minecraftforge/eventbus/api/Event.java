// Stand-in for Forge's Event (stubs/: built beside the mod, never shipped with it).
package net.minecraftforge.eventbus.api;

public class Event {
}
