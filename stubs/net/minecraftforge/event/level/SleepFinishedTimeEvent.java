// Stand-in for Forge's SleepFinishedTimeEvent (stubs/: built beside the mod, never shipped with it).
package net.minecraftforge.event.level;

import net.minecraft.server.level.ServerLevel;

public class SleepFinishedTimeEvent extends LevelEvent {
    public SleepFinishedTimeEvent(ServerLevel level) {
        super(level);
    }
}
