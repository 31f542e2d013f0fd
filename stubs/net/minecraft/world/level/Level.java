// Stand-in for Minecraft's Level (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.level;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    /** A sound played or particles sent, where the host shows it. */
    public record Shown(ResourceLocation id, double x, double y, double z) {
    }

    /** The lowest block height, as in the overworld. */
    public static final int MIN_Y = -64;

    public final boolean f_46443_;
    /** Every entity in the level, players included. */
    public final List<Entity> entities;
    /** The block states set in the level; air elsewhere. */
    public final Map<BlockPos, BlockState> blocks;
    public final List<Shown> sounds = new CopyOnWriteArrayList<>();
    public final List<Shown> particles = new CopyOnWriteArrayList<>();

    protected Level(boolean clientSide, List<Entity> entities, Map<BlockPos, BlockState> blocks) {
        this.f_46443_ = clientSide;
        this.entities = entities;
        this.blocks = blocks;
    }

    protected <T> List<T> all(Class<T> type) {
        return entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    public List<? extends Player> m_6907_() {
        return all(Player.class);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return all(type).stream().filter(e -> box.contains(e.m_20182_()) && filter.test(e)).toList();
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Shown(sound.getLocation(), pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5));
    }
}
