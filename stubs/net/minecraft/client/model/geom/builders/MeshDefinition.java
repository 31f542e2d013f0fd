// Stand-in for Minecraft's MeshDefinition (stubs/: built beside the mod, never shipped with it).
package net.minecraft.client.model.geom.builders;

import java.util.List;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(List.of(), PartPose.ZERO);

    public PartDefinition m_171576_() {
        return root;
    }
}
