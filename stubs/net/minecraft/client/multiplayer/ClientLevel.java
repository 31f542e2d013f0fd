// Stand-in for Minecraft's ClientLevel (stubs/: built beside the mod, never shipped with it).
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** The client's copy of a level: in the stand-in it shares the level's entities and blocks. */
public class ClientLevel extends Level {
    public ClientLevel(Level level) {
        super(true, level.entities, level.blocks);
    }

    /** The client's own copy of a server entity, as the game's spawn and entity-data packets make it. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T copyOf(T entity) {
        T copy = (T) entity.getType().m_20615_(this);
        copy.m_6027_(entity.x, entity.y, entity.z);
        copy.m_20088_().assignValues(entity.m_20088_());
        return copy;
    }
}
