/*
 * Carries a stack's rune ids and slot count from the tooltip hook to ClientRunicSlotTooltip.
 */
package com.zenratix.client;

import java.util.List;

import net.minecraft.world.inventory.tooltip.TooltipComponent;

public record RunicSlotTooltip(List<String> runeIds, int maxSlots) implements TooltipComponent {
}
