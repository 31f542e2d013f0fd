// Stand-in for Minecraft's ServerLevel (stubs/: built beside the mod, never shipped with it).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.SleepFinishedTimeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false, new ArrayList<>(), new HashMap<>());
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return all(ServerPlayer.class);
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        particles.add(new Shown(ForgeRegistries.PARTICLE_TYPES.getKey(particle.getType()), x, y, z));
        // Returns count; Minecraft returns how many players were sent the particles.
        return count;
    }

    /** Ends the night once every player sleeps, then ticks each entity; the dead leave, players stay. */
    public void tick() {
        List<ServerPlayer> players = m_6907_();
        // Here the night ends at once; Minecraft waits for players to sleep long enough.
        if (!players.isEmpty() && players.stream().allMatch(player -> player.sleeping)) {
            MinecraftForge.EVENT_BUS.post(new SleepFinishedTimeEvent(this));
            players.forEach(player -> player.sleeping = false);
        }
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isAlive()) entity.m_8119_();
        }
        entities.removeIf(entity -> !entity.isAlive() && !(entity instanceof Player));
    }
}
