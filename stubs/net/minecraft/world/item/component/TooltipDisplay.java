// Stand-in for Minecraft's tooltip display component.
package net.minecraft.world.item.component;

public final class TooltipDisplay {
}
