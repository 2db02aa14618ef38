// Stand-in for Minecraft's evoker fangs.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity {
    public final int warmupDelay;

    /**
     * Ignores yRot and owner, which Minecraft stores on the fangs.
     */
    public EvokerFangs(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity owner) {
        super(EntityType.EVOKER_FANGS, level);
        setPos(x, y, z);
        this.warmupDelay = warmupDelay;
    }
}
