// Stand-in for Minecraft's mob effects: the ones the mod gives.
package net.minecraft.world.effect;

public enum MobEffects {
    WITHER, MINING_FATIGUE, HUNGER, LEVITATION, SLOW_FALLING, SLOWNESS, CONDUIT_POWER, HERO_OF_THE_VILLAGE, INSTANT_DAMAGE
}
