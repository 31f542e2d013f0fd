// Stand-in for Minecraft's PoseStack (stubs/: built beside the mod, never shipped with it).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /** Each pose: a translation, then a scale applied after it. */
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.add(new float[] {0, 0, 0, 1, 1, 1});
    }

    public void m_252880_(float x, float y, float z) {
        float[] pose = poses.getLast();
        pose[0] += pose[3] * x;
        pose[1] += pose[4] * y;
        pose[2] += pose[5] * z;
    }

    public void m_85841_(float x, float y, float z) {
        float[] pose = poses.getLast();
        pose[3] *= x;
        pose[4] *= y;
        pose[5] *= z;
    }

    public void m_85836_() {
        poses.addLast(poses.getLast().clone());
    }

    public void m_85849_() {
        poses.removeLast();
    }
}
