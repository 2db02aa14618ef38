/*
 * Lists every rune kind with its id, armor, attack and mining bonuses, source mob, drop rate and
 * boss flag. The id links a rune to its tablet item id and is resolved back to the constant by
 * fromId.
 */
package com.zenratix.rune;

import net.minecraft.world.entity.EntityType;

public enum RuneType {
    /**
     * BASIC has no source entity, so its sourceEntity is null.
     */
    BASIC("basic", 0.5, 0.5, 0.3, null, 0.05, false),

    /**
     * Boss runes use a dropRate of 1.0, where the other entries use 0.05.
     */
    WITHER("wither", 2.5, 2.5, 1.3, EntityType.WITHER, 1.0, true),
    DRAGON("dragon", 3.0, 3.0, 1.5, EntityType.ENDER_DRAGON, 1.0, true),
    ELDER_GUARDIAN("elder_guardian", 2.5, 2.5, 1.3, EntityType.ELDER_GUARDIAN, 1.0, true),

    IRON_GOLEM("iron_golem", 1.5, 1.5, 0.8, EntityType.IRON_GOLEM, 0.05, false),
    EVOKER("evoker", 1.2, 1.2, 0.7, EntityType.EVOKER, 0.05, false),
    ENDERMAN("enderman", 1.0, 1.0, 0.6, EntityType.ENDERMAN, 0.05, false),
    ZOMBIE("zombie", 0.8, 0.8, 0.5, EntityType.ZOMBIE, 0.05, false),
    CREEPER("creeper", 0.8, 0.8, 0.5, EntityType.CREEPER, 0.05, false),
    PILLAGER("pillager", 0.8, 0.8, 0.5, EntityType.PILLAGER, 0.05, false),
    VILLAGER("villager", 0.5, 0.5, 0.5, EntityType.VILLAGER, 0.05, false);

    public final String id;
    public final double armorBonus;
    public final double attackBonus;
    public final float miningBonus;
    public final EntityType<?> sourceEntity;
    public final double dropRate;
    public final boolean isBoss;

    RuneType(String id, double armorBonus, double attackBonus, double miningBonus,
             EntityType<?> sourceEntity, double dropRate, boolean isBoss) {
        this.id = id;
        this.armorBonus = armorBonus;
        this.attackBonus = attackBonus;
        // Narrowed to float so the constants can pass plain double literals.
        this.miningBonus = (float) miningBonus;
        this.sourceEntity = sourceEntity;
        this.dropRate = dropRate;
        this.isBoss = isBoss;
    }

    public String getTabletId() {
        // e.g. "wither" becomes "wither_runic_tablet".
        return id + "_runic_tablet";
    }

    /**
     * Linear scan over all constants; an unknown or null id yields null rather than an exception,
     * so callers must check for null.
     */
    public static RuneType fromId(String id) {
        for (RuneType type : values()) {
            if (type.id.equals(id)) return type;
        }
        return null;
    }
}
