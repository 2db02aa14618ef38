// Stand-in for Minecraft's equipment slots.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(false), OFFHAND(false), FEET(true), LEGS(true), CHEST(true), HEAD(true);

    private final boolean armor;

    EquipmentSlot(boolean armor) {
        this.armor = armor;
    }

    public boolean isArmor() {
        return armor;
    }
}
