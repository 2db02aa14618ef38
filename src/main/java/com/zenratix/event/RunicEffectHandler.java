package com.zenratix.event;

import com.zenratix.ZenraTix;
import com.zenratix.rune.RuneType;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.skeleton.WitherSkeleton;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.hurtingprojectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "zenratix")
public class RunicEffectHandler {

    // Tracks summoned mobs and their despawn time in ticks.
    // Key: mob UUID
    // Value: game tick when it should be removed
    private static final Map<UUID, Long> SUMMONED_MOBS = new ConcurrentHashMap<>();

    // -----------------------------------------------------------------------
    // Combat Events
    // -----------------------------------------------------------------------

    @SubscribeEvent
    public static void onLivingDamagePost(LivingDamageEvent.Post event) {
        // Player deals damage
        if (event.getSource().getEntity() instanceof Player player && event.getEntity() instanceof LivingEntity target) {
            // Each rune below rolls on its own, so a weapon holding several runes can trigger
            // several effects on the same hit.
            if (player.level().isClientSide()) return;

            ItemStack weapon = player.getMainHandItem();
            
            // A weapon hit has a chance to inflict wither (50% | Duration: 5s)
            if (ZenraTix.hasRuneOnMainHand(player, RuneType.WITHER) && ZenraTix.isWeapon(weapon)) {
                if (player.getRandom().nextFloat() < 0.50F) {
                    target.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, 1));
                }
            }

            // A weapon hit has a chance to spawn a dragon's breath cloud (20%)
            if (ZenraTix.hasRuneOnMainHand(player, RuneType.DRAGON) && ZenraTix.isWeapon(weapon)) {
                if (player.getRandom().nextFloat() < 0.20F) {
                    spawnDragonBreath(player.level(), target);
                }
            }

            // A weapon hit has a chance to inflict mining fatigue (30% | Duration: 10s)
            if (ZenraTix.hasRuneOnMainHand(player, RuneType.ELDER_GUARDIAN) && ZenraTix.isWeapon(weapon)) {
                if (player.getRandom().nextFloat() < 0.30F) {
                    target.addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, 200, 2));
                }
            }

            // A weapon hit has a chance to inflict hunger (15% | Duration: 10s)
            if (ZenraTix.hasRuneOnMainHand(player, RuneType.ZOMBIE) && ZenraTix.isWeapon(weapon)) {
                if (player.getRandom().nextFloat() < 0.15F) {
                    target.addEffect(new MobEffectInstance(MobEffects.HUNGER, 200, 1));
                }
            }

            // A weapon hit has a chance to cause a small explosion that breaks no blocks (10%)
            if (ZenraTix.hasRuneOnMainHand(player, RuneType.CREEPER) && ZenraTix.isWeapon(weapon)) {
                if (player.getRandom().nextFloat() < 0.10F) {
                    player.level().explode(null, target.getX(), target.getY(), target.getZ(), 2.0f, Level.ExplosionInteraction.NONE);
                }
            }

            // A weapon hit has a chance to summon evoker fangs between the player and target (15%)
            if (ZenraTix.hasRuneOnMainHand(player, RuneType.EVOKER) && ZenraTix.isWeapon(weapon)) {
                if (player.getRandom().nextFloat() < 0.15F) {
                    spawnEvokerFangs(player, target);
                }
            }
        }

        // Player is damaged by a living attacker
        if (event.getEntity() instanceof Player victim && event.getSource().getEntity() instanceof LivingEntity attacker) {
            // A player hit by another player can pass both blocks, trigger weapon effects as
            // attacker and armor effects as victim in the same event.
            if (victim.level().isClientSide()) return;

            // When hit you may spawn 3 wither skeletons that target the attacker (5%)
            if (ZenraTix.hasRuneOnArmor(victim, RuneType.WITHER)) {
                if (victim.getRandom().nextFloat() < 0.05F) {
                    summonWitherSkeletons(victim, attacker);
                }
            }

            // When hit you may apply levitation and slow falling to the attacker (5%)
            if (ZenraTix.hasRuneOnArmor(victim, RuneType.DRAGON)) {
                if (victim.getRandom().nextFloat() < 0.05F) {
                    attacker.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 60, 2));
                    attacker.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 100, 0));
                }
            }

            // When hit you may apply mining fatigue and slowness to the attacker (5%)
            if (ZenraTix.hasRuneOnArmor(victim, RuneType.ELDER_GUARDIAN)) {
                if (victim.getRandom().nextFloat() < 0.05F) {
                    attacker.addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, 200, 2));
                    attacker.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 100, 1));
                }
            }

            // When hit you may knock the attacker back with 0.5 upward velocity (10%)
            if (ZenraTix.hasRuneOnArmor(victim, RuneType.IRON_GOLEM)) {
                if (victim.getRandom().nextFloat() < 0.10F) {
                    // A victim and attacker at the same position give a zero vector, which
                    // normalize leaves at zero, so the push is then straight up.
                    Vec3 knockback = attacker.position().subtract(victim.position()).normalize().scale(2.0);
                    attacker.push(knockback.x, 0.5, knockback.z);
                    // Without this flag the server does not send the new velocity to the client,
                    // so a player attacker would not see the knockback.
                    attacker.hurtMarked = true;
                }
            }

            // When hit you may teleport to a random nearby location (10%)
            if (ZenraTix.hasRuneOnArmor(victim, RuneType.ENDERMAN)) {
                if (victim.getRandom().nextFloat() < 0.10F) {
                    teleportRandomly(victim);
                }
            }
        }
    }

    // -----------------------------------------------------------------------
    // Projectiles
    // -----------------------------------------------------------------------

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // An arrow loaded again with its chunk was rolled for when it was shot.
        if (event.getLevel().isClientSide() || event.loadedFromDisk()) return;

        // Arrow shot by a player holding a ranged weapon
        if (event.getEntity() instanceof AbstractArrow arrow && arrow.getOwner() instanceof Player player) {
            ItemStack bow = player.getMainHandItem();
            // Returning here also skips every rune check below when the main hand holds no ranged
            // weapon, even if the arrow came from the offhand.
            if (!ZenraTix.isRangedWeapon(bow)) return;

            // A shot has a chance to also fire a wither skull; the arrow still flies (15%)
            if (ZenraTix.hasRuneOnMainHand(player, RuneType.WITHER)) {
                if (player.getRandom().nextFloat() < 0.15F) {
                    Vec3 look = player.getLookAngle();
                    WitherSkull skull = new WitherSkull(player.level(), player, look);
                    skull.setPos(player.getX(), player.getEyeY() - 0.1, player.getZ());
                    player.level().addFreshEntity(skull);
                }
            }

            // A shot has a chance to set the arrow on fire and raise its damage to 6 (10%)
            if (ZenraTix.hasRuneOnMainHand(player, RuneType.DRAGON)) {
                if (player.getRandom().nextFloat() < 0.10F) {
                    arrow.setRemainingFireTicks(100);
                    arrow.setBaseDamage(6.0);
                }
            }
            // A shot has a chance to raise the arrow's damage to 4 (15%)
            if (ZenraTix.hasRuneOnMainHand(player, RuneType.ELDER_GUARDIAN)) {
                if (player.getRandom().nextFloat() < 0.15F) {
                    arrow.setBaseDamage(Math.max(arrow.getBaseDamage(), 4.0));
                }
            }
            // A shot has a chance to raise the arrow's damage to 4 and make it critical (20%)
            if (ZenraTix.hasRuneOnMainHand(player, RuneType.PILLAGER)) {
                if (player.getRandom().nextFloat() < 0.20F) {
                    arrow.setBaseDamage(Math.max(arrow.getBaseDamage(), 4.0));
                    arrow.setCritArrow(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) return;

        // Tick logic to apply passive auras
        if (player.tickCount % 20 != 0) return; // Run every second

        // Wearing it grants conduit power (Duration: 2s, refreshed every second)
        if (ZenraTix.hasRuneOnArmor(player, RuneType.ELDER_GUARDIAN)) {
            player.addEffect(new MobEffectInstance(MobEffects.CONDUIT_POWER, 40, 0, false, false));
        }

        // Wearing it grants Hero of the Village while a villager is within 16 blocks
        if (ZenraTix.hasRuneOnArmor(player, RuneType.VILLAGER)) {
            // Check if near villagers
            boolean nearVillager = !player.level().getEntitiesOfClass(Villager.class, player.getBoundingBox().inflate(16.0)).isEmpty();
            if (nearVillager) {
                player.addEffect(new MobEffectInstance(MobEffects.HERO_OF_THE_VILLAGE, 40, 0, false, false));
            }
        }

        // Cleanup sits below the 20-tick check, so expired mobs stay up to one second past their
        // despawn tick.
        cleanupSummonedMobs(player.level());
    }

    // -----------------------------------------------------------------------
    // Helpers
    // -----------------------------------------------------------------------

    private static void summonWitherSkeletons(Player owner, LivingEntity target) {
        if (!(owner.level() instanceof ServerLevel serverLevel)) return;
        
        // 30 seconds despawn
        long despawnTime = serverLevel.getGameTime() + (30 * 20);

        for (int i = 0; i < 3; i++) {
            WitherSkeleton skeleton = new WitherSkeleton(EntityType.WITHER_SKELETON, serverLevel);
            // nextDouble is in [0, 1), so each offset falls in [-2, 2) blocks around the owner.
            double xOffset = (owner.getRandom().nextDouble() - 0.5) * 4.0;
            double zOffset = (owner.getRandom().nextDouble() - 0.5) * 4.0;
            skeleton.setPos(owner.getX() + xOffset, owner.getY(), owner.getZ() + zOffset);
            skeleton.setTarget(target);
            serverLevel.addFreshEntity(skeleton);

            // Every skeleton in one summon shares the same expiry tick; cleanupSummonedMobs
            // discards it then.
            SUMMONED_MOBS.put(skeleton.getUUID(), despawnTime);
        }
    }

    private static void spawnDragonBreath(Level level, LivingEntity target) {
        // Duration 3 seconds (60 ticks), 3 radius
        AreaEffectCloud cloud = new AreaEffectCloud(level, target.getX(), target.getY(), target.getZ());
        cloud.setRadius(3.0F);
        cloud.setDuration(60); // 3 seconds
        // A negative growth per tick shrinks the cloud from radius 3 to 0 over its 60 ticks: -3 /
        // 60 = -0.05 per tick.
        cloud.setRadiusPerTick(-cloud.getRadius() / cloud.getDuration());
        cloud.addEffect(new MobEffectInstance(MobEffects.INSTANT_DAMAGE, 1, 0));
        level.addFreshEntity(cloud);
    }

    private static void spawnEvokerFangs(Player player, LivingEntity target) {
        // Offset from player to target
        double offsetX = target.getX() - player.getX();
        double offsetZ = target.getZ() - player.getZ();
        // The facing angle comes from the horizontal offset, and every fang in the line uses it.
        float yRot = (float) Math.atan2(offsetZ, offsetX);
        // Spawning fangs along the way
        for (int i = 0; i < 5; i++) {
            // frac runs 0.2, 0.4 ... 1.0, so the fifth fang lands on the target and none on the
            // player.
            double frac = (i + 1) / 5.0;
            double fangX = player.getX() + offsetX * frac;
            double fangZ = player.getZ() + offsetZ * frac;
            double fangY = target.getY();
            // A warmup of i * 2 ticks (0, 2, 4, 6, 8) makes the fangs snap in sequence from the
            // player outward.
            EvokerFangs fangs = new EvokerFangs(player.level(), fangX, fangY, fangZ, yRot, i * 2, player);
            player.level().addFreshEntity(fangs);
        }
    }

    private static void teleportRandomly(Player player) {
        // Each axis moves by up to 8 blocks either way, a 16-block-wide square.
        double x = player.getX() + (player.getRandom().nextDouble() - 0.5) * 16.0;
        double z = player.getZ() + (player.getRandom().nextDouble() - 0.5) * 16.0;
        BlockPos pos = BlockPos.containing(x, player.getY(), z);
        if (player.level() instanceof ServerLevel serverLevel) {
            // Only the ten block positions from the player's height upward are checked, and each
            // needs two air blocks for standing room. If none qualify the player does not move at
            // all.
            for (int i = 0; i < 10; i++) {
                BlockPos checkPos = pos.above(i);
                if (serverLevel.getBlockState(checkPos).isAir() && serverLevel.getBlockState(checkPos.above()).isAir()) {
                    player.teleportTo(x, checkPos.getY(), z);
                    return;
                }
            }
        }
    }

    /**
     * Runs from every player's tick, so with several players online the map is scanned several
     * times per second; entries are removed only once expired, so repeat scans are harmless. A mob
     * is looked for in every level, as the ticking player may be in another dimension; one gone
     * from all of them is still dropped from the map, which keeps the map from growing without
     * bound.
     */
    private static void cleanupSummonedMobs(Level level) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        long currentTime = serverLevel.getGameTime();

        // The explicit iterator lets entries be removed during the loop; the map is concurrent, so
        // removing this way never throws ConcurrentModificationException.
        Iterator<Map.Entry<UUID, Long>> iterator = SUMMONED_MOBS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Long> entry = iterator.next();
            if (currentTime >= entry.getValue()) {
                for (ServerLevel anyLevel : serverLevel.getServer().getAllLevels()) {
                    Entity entity = anyLevel.getEntity(entry.getKey());
                    if (entity != null) {
                        entity.discard();
                    }
                }
                iterator.remove();
            }
        }
    }
}
