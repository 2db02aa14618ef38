// Stand-in for Minecraft's mouse click kinds.
package net.minecraft.world.inventory;

public enum ClickAction {
    PRIMARY, SECONDARY
}
