// Stand-in for Forge's PlayerSleepInBedEvent (stubs/: built beside the mod, never shipped with it).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerSleepInBedEvent extends PlayerEvent {
    public PlayerSleepInBedEvent(Player player) {
        super(player);
    }
}
