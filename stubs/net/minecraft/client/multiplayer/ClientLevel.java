// Stand-in for Minecraft's ClientLevel (stubs/: built beside the mod, never shipped with it).
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

/** The client's copy of a level: in the stand-in it shares the level's entities and blocks. */
public class ClientLevel extends Level {
    public ClientLevel(Level level) {
        super(true, level.entities, level.blocks);
    }
}
