// Stand-in for Minecraft's EntityType (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * PLAYER is filed under MISC here, while Minecraft gives players their own PLAYER category.
 */
public class EntityType<T extends Entity> {
    /** Players are made by the server, not by their type. */
    public static final EntityType<Player> PLAYER =
            Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC).m_20699_(0.6f, 1.8f).m_20712_("minecraft:player");

    private final EntityFactory<T> factory;
    private final String id;
    public final MobCategory category;
    public final float width;
    public final float height;
    public final int clientTrackingRange;
    public final int updateInterval;

    private EntityType(Builder<T> builder, String id) {
        this.factory = builder.factory;
        this.id = id;
        this.category = builder.category;
        this.width = builder.width;
        this.height = builder.height;
        this.clientTrackingRange = builder.clientTrackingRange;
        this.updateInterval = builder.updateInterval;
    }

    /**
     * Builds with no check; Minecraft's create first returns null for a type whose feature flags
     * are off in the level.
     */
    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    @Override
    public String toString() {
        return id;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6f;
        private float height = 1.8f;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> m_20702_(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(this, id);
        }
    }
}
