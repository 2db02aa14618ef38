// Stand-in for Minecraft's entity types: the ones the mod names.
package net.minecraft.world.entity;

import net.minecraft.world.entity.monster.skeleton.WitherSkeleton;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;

public record EntityType<T extends Entity>(String id) {
    /**
     * Typed as LivingEntity, where Minecraft gives each of these mobs its own class, such as
     * WitherBoss or EnderMan.
     */
    public static final EntityType<LivingEntity> WITHER = new EntityType<>("wither");
    public static final EntityType<LivingEntity> ENDER_DRAGON = new EntityType<>("ender_dragon");
    public static final EntityType<LivingEntity> ELDER_GUARDIAN = new EntityType<>("elder_guardian");
    public static final EntityType<LivingEntity> IRON_GOLEM = new EntityType<>("iron_golem");
    public static final EntityType<LivingEntity> EVOKER = new EntityType<>("evoker");
    public static final EntityType<LivingEntity> ENDERMAN = new EntityType<>("enderman");
    public static final EntityType<LivingEntity> ZOMBIE = new EntityType<>("zombie");
    public static final EntityType<LivingEntity> CREEPER = new EntityType<>("creeper");
    public static final EntityType<LivingEntity> PILLAGER = new EntityType<>("pillager");
    public static final EntityType<Villager> VILLAGER = new EntityType<>("villager");
    public static final EntityType<WitherSkeleton> WITHER_SKELETON = new EntityType<>("wither_skeleton");
    public static final EntityType<Player> PLAYER = new EntityType<>("player");
    public static final EntityType<?> ITEM = new EntityType<>("item");
    public static final EntityType<?> ARROW = new EntityType<>("arrow");
    public static final EntityType<?> WITHER_SKULL = new EntityType<>("wither_skull");
    public static final EntityType<?> EVOKER_FANGS = new EntityType<>("evoker_fangs");
    public static final EntityType<?> AREA_EFFECT_CLOUD = new EntityType<>("area_effect_cloud");
}
