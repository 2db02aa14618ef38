// Stand-in for NeoForge's event that collects an item's attribute modifiers.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final List<Entry> modifiers = new ArrayList<>();

    public ItemAttributeModifierEvent(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public List<Entry> getModifiers() {
        return modifiers;
    }

    /**
     * Unlike NeoForge's event, this list starts empty rather than holding the item's default
     * modifiers.
     */
    public void addModifier(Attributes attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        modifiers.add(new Entry(attribute, modifier, slot));
    }

    public record Entry(Attributes attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
    }
}
