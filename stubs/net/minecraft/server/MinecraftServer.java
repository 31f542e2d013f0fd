// Stand-in for Minecraft's MinecraftServer (stubs/: built beside the mod, never shipped with it).
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final List<ServerLevel> levels = new ArrayList<>();

    /** Starts with one level, the overworld. */
    public MinecraftServer() {
        createLevel();
    }

    public ServerLevel createLevel() {
        ServerLevel level = new ServerLevel();
        levels.add(level);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        return level;
    }

    public ServerLevel overworld() {
        return levels.get(0);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        // Only levels tick here; Minecraft's server also ticks connections, the player list and
        // autosaves in this step.
        for (ServerLevel level : List.copyOf(levels)) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
