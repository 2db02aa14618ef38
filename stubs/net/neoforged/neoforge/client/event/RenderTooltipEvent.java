// Stand-in for NeoForge's tooltip events.
package net.neoforged.neoforge.client.event;

import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public abstract class RenderTooltipEvent extends Event {
    private final ItemStack stack;

    protected RenderTooltipEvent(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public static class GatherComponents extends RenderTooltipEvent {
        private final List<Either<Component, TooltipComponent>> tooltipElements = new ArrayList<>();

        /**
         * The list starts empty, where NeoForge fills it with the stack's tooltip lines before
         * posting.
         */
        public GatherComponents(ItemStack stack) {
            super(stack);
        }

        public List<Either<Component, TooltipComponent>> getTooltipElements() {
            return tooltipElements;
        }
    }
}
