// Stand-in for Minecraft's inventory slot.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    private final ItemStack item;

    public Slot(ItemStack item) {
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }
}
