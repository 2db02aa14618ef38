// Stand-in for Minecraft's arrow base class.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Entity {
    private final Entity owner;
    public double baseDamage = 2.0;
    public boolean critArrow;

    protected AbstractArrow(Level level, Entity owner) {
        super(EntityType.ARROW, level);
        this.owner = owner;
    }

    public Entity getOwner() {
        return owner;
    }

    public double getBaseDamage() {
        return baseDamage;
    }

    public void setBaseDamage(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    public void setCritArrow(boolean critArrow) {
        this.critArrow = critArrow;
    }
}
