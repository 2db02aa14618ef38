// Stand-in for Minecraft's applied mob effect.
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffects effect, int duration, int amplifier, boolean ambient, boolean visible) {
    public MobEffectInstance(MobEffects effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }
}
