// Stand-in for Minecraft's Entity (stubs/: built beside the mod, never shipped with it).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    protected Level level;
    public double x;
    public double y;
    public double z;
    /** Yaw and pitch in degrees: yaw 0 faces +Z, pitch 90 faces down. */
    public float yRot;
    public float xRot;
    public int tickCount;
    public boolean silent;
    public boolean noGravity;
    public boolean invisible;
    public boolean f_19794_;
    protected final RandomSource f_19796_ = RandomSource.create();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() {
    }

    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    /**
     * Only counts ticks; Minecraft's base tick also handles fire, water, portals and falling below
     * the world.
     */
    public void m_8119_() {
        tickCount++;
    }

    /**
     * Always true here; Minecraft's entity is alive until removed from its level.
     */
    public boolean isAlive() {
        return true;
    }

    /**
     * Gives the type id; Minecraft gives the type's translated name.
     */
    public Component m_7755_() {
        return Component.m_237113_(type.toString());
    }

    public void m_213846_(Component message) {
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /**
     * Always false here; Minecraft takes fire immunity from the entity type.
     */
    public boolean m_5825_() {
        return false;
    }

    public void m_20225_(boolean silent) {
        this.silent = silent;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public float getEyeHeight() {
        return type.height * 0.85f;
    }

    public Vec3 m_146892_() {
        return new Vec3(x, y + getEyeHeight(), z);
    }

    public Vec3 m_20154_() {
        float pitch = xRot * ((float) Math.PI / 180f);
        float yaw = -yRot * ((float) Math.PI / 180f);
        float horizontal = Mth.m_14089_(pitch);
        return new Vec3(Mth.m_14031_(yaw) * horizontal, -Mth.m_14031_(pitch), Mth.m_14089_(yaw) * horizontal);
    }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** Turns the entity so that its eyes face the point. */
    public void lookAt(Vec3 point) {
        Vec3 d = point.m_82546_(m_146892_());
        setRot((float) Math.toDegrees(Math.atan2(-d.x(), d.z())), (float) Math.toDegrees(-Math.atan2(d.y(), Math.hypot(d.x(), d.z()))));
    }

    public float m_20270_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public void m_6027_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6021_(double x, double y, double z) {
        m_6027_(x, y, z);
    }

    /**
     * Empty here; Minecraft's Entity leaves these save hooks abstract.
     */
    public void m_7380_(CompoundTag tag) {
    }

    public void m_7378_(CompoundTag tag) {
    }
}
