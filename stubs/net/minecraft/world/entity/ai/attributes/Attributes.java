// Stand-in for Minecraft's attributes: the ones the mod modifies.
package net.minecraft.world.entity.ai.attributes;

public enum Attributes {
    ARMOR, ATTACK_DAMAGE
}
