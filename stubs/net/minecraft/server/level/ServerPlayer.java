// Stand-in for Minecraft's ServerPlayer (stubs/: built beside the mod, never shipped with it).
package net.minecraft.server.level;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;

public class ServerPlayer extends Player {
    /** The chat lines the player was sent, in order. */
    public final List<String> chat = new CopyOnWriteArrayList<>();
    public boolean sleeping;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    @Override
    public void m_213846_(Component message) {
        // Records text only; Minecraft sends it to the client.
        chat.add(message.getString());
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) level;
    }

    public void startSleepInBed() {
        sleeping = true;
        MinecraftForge.EVENT_BUS.post(new PlayerSleepInBedEvent(this));
    }

    /**
     * Coordinates stay as they were; Minecraft computes a position in the target dimension.
     */
    public void changeDimension(ServerLevel destination) {
        level.entities.remove(this);
        level = destination;
        destination.m_7967_(this);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
    }
}
