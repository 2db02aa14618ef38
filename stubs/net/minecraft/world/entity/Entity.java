// Stand-in for Minecraft's Entity: plain position, motion and level, no physics.
package net.minecraft.world.entity;

import java.util.Random;
import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    public Random random = new Random();
    public Vec3 position = Vec3.ZERO;
    public Vec3 deltaMovement = Vec3.ZERO;
    public Vec3 lookAngle = new Vec3(0, 0, 1);
    public int tickCount;
    public int remainingFireTicks;
    public boolean hurtMarked;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Random getRandom() {
        return random;
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    /**
     * Fixed 1.62 for every entity, where Minecraft takes the eye height from each entity type's
     * dimensions.
     */
    public double getEyeY() {
        return position.y + 1.62;
    }

    public Vec3 getLookAngle() {
        return lookAngle;
    }

    /**
     * A fixed 0.6 by 1.8 box for every entity, where Minecraft sizes the box by entity type.
     */
    public AABB getBoundingBox() {
        return new AABB(getX() - 0.3, getY(), getZ() - 0.3, getX() + 0.3, getY() + 1.8, getZ() + 0.3);
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public void push(double x, double y, double z) {
        deltaMovement = deltaMovement.add(x, y, z);
    }

    public void setRemainingFireTicks(int ticks) {
        remainingFireTicks = ticks;
    }

    public void discard() {
        level.entities.remove(this);
    }
}
