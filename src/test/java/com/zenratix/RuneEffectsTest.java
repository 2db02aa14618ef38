/*
 * Checks the rune effects that fire on melee hits, on hits taken while wearing armour, on arrows
 * joining the level and on player ticks. Each test has a fresh level with a zombie at x=4, gives a
 * player with a fixed roll one runed item, posts the NeoForge event the mod listens to, and then
 * inspects the effects, entities, explosions and positions the level records. A roll of 0 lets
 * every chance through and 0.99 blocks every chance, which is how the tests separate rolled
 * effects from the item and slot checks. The three arrays name the runes that act in each kind of
 * slot.
 */
package com.zenratix;

import static com.zenratix.rune.RuneType.CREEPER;
import static com.zenratix.rune.RuneType.DRAGON;
import static com.zenratix.rune.RuneType.ELDER_GUARDIAN;
import static com.zenratix.rune.RuneType.ENDERMAN;
import static com.zenratix.rune.RuneType.EVOKER;
import static com.zenratix.rune.RuneType.IRON_GOLEM;
import static com.zenratix.rune.RuneType.PILLAGER;
import static com.zenratix.rune.RuneType.VILLAGER;
import static com.zenratix.rune.RuneType.WITHER;
import static com.zenratix.rune.RuneType.ZOMBIE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenratix.rune.RuneType;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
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
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.Test;

class RuneEffectsTest {
    /**
     * Six runes, more than the three at which socketing refuses; this works because Game.runed
     * sets the component directly.
     */
    private static final RuneType[] WEAPON_RUNES = { WITHER, DRAGON, ELDER_GUARDIAN, ZOMBIE, CREEPER, EVOKER };
    private static final RuneType[] ARMOR_RUNES = { WITHER, DRAGON, ELDER_GUARDIAN, IRON_GOLEM, ENDERMAN };
    private static final RuneType[] BOW_RUNES = { WITHER, DRAGON, ELDER_GUARDIAN, PILLAGER };

    private final ServerLevel level = new ServerLevel();
    /**
     * Serves as the victim of weapon hits and as the attacker of armour wearers.
     */
    private final LivingEntity mob = new LivingEntity(EntityType.ZOMBIE, level);

    RuneEffectsTest() {
        Game.load();
        // The 4-block gap from players at the origin makes the fang spacing and the knockback
        // along +x visible.
        mob.setPos(4, 0, 0);
    }

    private Player holding(float roll, EquipmentSlot slot, ItemStack stack) {
        Player player = Game.player(level, roll);
        player.setItemSlot(slot, stack);
        return player;
    }

    private static void hit(LivingEntity victim, Entity attacker) {
        // The attacker becomes the damage source's entity; Post is the event fired after damage is
        // dealt.
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(victim, new DamageSource(attacker)));
    }

    private <T> List<T> spawned(Class<T> type) {
        // Reads every entity the shared level holds, including ones added by earlier hits in the
        // same test.
        return level.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void weaponHitAppliesEachRuneEffect() {
        hit(mob, holding(0f, EquipmentSlot.MAINHAND, Game.runed(Game.sword(), WEAPON_RUNES)));
        // Of the weapon runes, only these three leave effects on the mob; the rest spawn a cloud,
        // an explosion or fangs.
        assertEquals(Set.of(MobEffects.WITHER, MobEffects.MINING_FATIGUE, MobEffects.HUNGER), mob.activeEffects.keySet());
        // Wither for 100 ticks at amplifier 1, which is level II.
        assertEquals(new MobEffectInstance(MobEffects.WITHER, 100, 1), mob.activeEffects.get(MobEffects.WITHER));
        AreaEffectCloud cloud = spawned(AreaEffectCloud.class).get(0);
        // Radius 3, shrinking 0.05 per tick over 60 ticks, so it reaches 3 - 60 × 0.05 = 0 as it
        // ends.
        assertEquals(List.of(3f, -0.05f, 60f), List.of(cloud.radius, cloud.radiusPerTick, (float) cloud.duration));
        assertEquals(List.of(new MobEffectInstance(MobEffects.INSTANT_DAMAGE, 1, 0)), cloud.effects);
        Level.Explosion explosion = level.explosions.get(0);
        // Radius 2 with interaction NONE, so the explosion breaks no blocks.
        assertEquals(List.of(2f, Level.ExplosionInteraction.NONE), List.of(explosion.radius(), explosion.interaction()));
        // Five fangs spaced 0.8 apart from the attacker at x=0 to the mob at x=4, that is 4 / 5 ×
        // i for i from 1 to 5.
        assertEquals(List.of(0.8, 1.6, 2.4, 3.2, 4.0), spawned(EvokerFangs.class).stream().map(Entity::getX).toList());
    }

    @Test
    void weaponEffectsNeedAWeaponAndASuccessfulRoll() {
        // A bow is not a melee weapon here, so even a passing roll of 0 does nothing.
        hit(mob, holding(0f, EquipmentSlot.MAINHAND, Game.runed(Game.bow(), WEAPON_RUNES)));
        // At 0.99 every roll for the sword's runes fails.
        hit(mob, holding(0.99f, EquipmentSlot.MAINHAND, Game.runed(Game.sword(), WEAPON_RUNES)));
        assertTrue(mob.activeEffects.isEmpty() && level.entities.isEmpty() && level.explosions.isEmpty());
    }

    @Test
    void armourReactsWhenTheWearerIsHit() {
        // Chest armour carries every armour rune, and the zombie is the attacker this time.
        Player player = holding(0f, EquipmentSlot.CHEST, Game.runed(Game.armor(EquipmentSlot.CHEST), ARMOR_RUNES));
        hit(player, mob);
        List<WitherSkeleton> skeletons = spawned(WitherSkeleton.class);
        // Three wither skeletons are summoned, each set to target the attacker.
        assertEquals(3, skeletons.size());
        skeletons.forEach(skeleton -> assertSame(mob, skeleton.target));
        assertEquals(Set.of(MobEffects.LEVITATION, MobEffects.SLOW_FALLING, MobEffects.MINING_FATIGUE, MobEffects.SLOWNESS), mob.activeEffects.keySet());
        // The attacker is pushed 2 along +x, away from the wearer at the origin, and 0.5 up;
        // hurtMarked must be set so the new velocity is sent to clients.
        assertEquals(List.of(2.0, 0.5, 0.0, true), List.of(mob.deltaMovement.x, mob.deltaMovement.y, mob.deltaMovement.z, mob.hurtMarked));
        // The wearer is moved to (-8, 0, -8), the spot the next test walls up.
        assertEquals(List.of(-8.0, 0.0, -8.0), List.of(player.getX(), player.getY(), player.getZ()));
    }

    @Test
    void armourEffectsNeedASuccessfulRollAndTeleportNeedsAir() {
        Player unlucky = holding(0.99f, EquipmentSlot.CHEST, Game.runed(Game.armor(EquipmentSlot.CHEST), ARMOR_RUNES));
        hit(unlucky, mob);
        // A solid column from y 0 to 10 at the spot the ENDERMAN rune used above, so the teleport
        // finds no air there.
        for (int y = 0; y <= 10; y++) {
            level.solidBlocks.add(new BlockPos(-8, y, -8));
        }
        // Boots carry ENDERMAN alone and the roll of 0 passes, so only the blocked spot can stop
        // the teleport.
        Player walled = holding(0f, EquipmentSlot.FEET, Game.runed(Game.armor(EquipmentSlot.FEET), ENDERMAN));
        hit(walled, mob);
        assertTrue(mob.activeEffects.isEmpty() && level.entities.isEmpty());
        // assertSame: the mob's movement must not even be reassigned.
        assertSame(Vec3.ZERO, mob.deltaMovement);
        assertEquals(List.of(Vec3.ZERO, Vec3.ZERO), List.of(unlucky.position(), walled.position()));
    }

    private AbstractArrow shoot(Player owner) {
        // AbstractArrow is abstract, so an empty subclass is used; adding it to the level is what
        // the bow runes react to, unlike the directly posted event below.
        AbstractArrow arrow = new AbstractArrow(level, owner) {};
        level.addFreshEntity(arrow);
        return arrow;
    }

    @Test
    void runedBowShotsFireSkullsAndRaiseArrowDamage() {
        AbstractArrow arrow = shoot(holding(0f, EquipmentSlot.MAINHAND, Game.runed(Game.bow(), BOW_RUNES)));
        // One wither skull per runed shot.
        assertEquals(1, spawned(WitherSkull.class).size());
        // The arrow gets 100 fire ticks, base damage raised from 2.0 to 6.0, and the crit flag.
        assertEquals(List.of(100, 6.0, true), List.of(arrow.remainingFireTicks, arrow.baseDamage, arrow.critArrow));
        AbstractArrow guarded = shoot(holding(0f, EquipmentSlot.MAINHAND, Game.runed(Game.bow(), ELDER_GUARDIAN)));
        // ELDER_GUARDIAN alone raises base damage by 2 (2.0 to 4.0) but sets no fire and no crit.
        assertEquals(List.of(0, 4.0, false), List.of(guarded.remainingFireTicks, guarded.baseDamage, guarded.critArrow));
    }

    @Test
    void arrowsWithoutARangedWeaponOrASuccessfulRollOrLoadedFromDiskAreUntouched() {
        AbstractArrow loaded = new AbstractArrow(level, holding(0f, EquipmentSlot.MAINHAND, Game.runed(Game.bow(), BOW_RUNES))) {};
        // The third argument marks the arrow as loaded from disk, and such arrows must be left
        // alone.
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(loaded, level, true));
        // The three cases are an arrow loaded from disk, a runed sword instead of a bow, and a bow
        // whose 0.99 roll fails.
        for (AbstractArrow arrow : List.of(loaded, shoot(holding(0f, EquipmentSlot.MAINHAND, Game.runed(Game.sword(), BOW_RUNES))),
                shoot(holding(0.99f, EquipmentSlot.MAINHAND, Game.runed(Game.bow(), BOW_RUNES))))) {
            assertEquals(List.of(0, 2.0, false), List.of(arrow.remainingFireTicks, arrow.baseDamage, arrow.critArrow));
        }
        assertEquals(List.of(), spawned(WitherSkull.class));
    }

    private static Player tick(Player player, int tickCount) {
        // The tick count is set directly; tick 20 triggers the armour check and 21 does not, as
        // the next test shows.
        player.tickCount = tickCount;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        return player;
    }

    @Test
    void everySecondArmourGivesConduitPowerAndHeroOfTheVillageNearAVillager() {
        ItemStack helmet = Game.runed(Game.armor(EquipmentSlot.HEAD), ELDER_GUARDIAN, VILLAGER);
        // With no villager near, only the elder guardian's conduit power is applied.
        assertEquals(Set.of(MobEffects.CONDUIT_POWER), tick(holding(0f, EquipmentSlot.HEAD, helmet), 20).activeEffects.keySet());
        level.addFreshEntity(new Villager(EntityType.VILLAGER, level));
        // Tick 21 gives nothing even with a villager present, so the effect depends on the tick
        // count.
        assertTrue(tick(holding(0f, EquipmentSlot.HEAD, helmet), 21).activeEffects.isEmpty());
        assertEquals(new MobEffectInstance(MobEffects.HERO_OF_THE_VILLAGE, 40, 0, false, false),
                tick(holding(0f, EquipmentSlot.HEAD, helmet), 20).activeEffects.get(MobEffects.HERO_OF_THE_VILLAGE));
    }

    @Test
    void summonedSkeletonsAreDiscardedThirtySecondsAfterTheSummonByAPlayerInAnyDimension() {
        Player player = holding(0f, EquipmentSlot.CHEST, Game.runed(Game.armor(EquipmentSlot.CHEST), WITHER));
        // The WITHER armour rune summons three skeletons at the hit.
        hit(player, mob);
        // 600 ticks is 30 seconds at 20 ticks per second, so at 599 the skeletons must still be
        // there.
        level.gameTime = 599;
        tick(player, 40);
        assertEquals(3, spawned(WitherSkeleton.class).size());
        // A second level on the same server; a player ticking there at game time 600 must remove
        // the skeletons from the first level.
        ServerLevel nether = new ServerLevel(level.getServer());
        nether.gameTime = 600;
        // Tick count 60 is a multiple of 20, like the 40 used above.
        tick(Game.player(nether, 0f), 60);
        assertEquals(List.of(), spawned(WitherSkeleton.class));
    }
}
