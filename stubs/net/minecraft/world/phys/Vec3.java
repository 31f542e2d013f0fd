// Stand-in for Minecraft's Vec3 (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);

    public double m_82526_(Vec3 other) {
        return x * other.x + y * other.y + z * other.z;
    }

    public Vec3 m_82541_() {
        double length = Math.sqrt(m_82526_(this));
        return length < 1.0E-4 ? ZERO : new Vec3(x / length, y / length, z / length);
    }

    public Vec3 m_82546_(Vec3 other) {
        return new Vec3(x - other.x, y - other.y, z - other.z);
    }
}
