// Stand-in for Minecraft's built-in data components; weapon and tool only mark an item as such.
package net.minecraft.core.component;

import net.minecraft.world.item.equipment.Equippable;

public final class DataComponents {
    public static final DataComponentType<Equippable> EQUIPPABLE = DataComponentType.<Equippable>builder().build();
    public static final DataComponentType<Boolean> WEAPON = DataComponentType.<Boolean>builder().build();
    public static final DataComponentType<Boolean> TOOL = DataComponentType.<Boolean>builder().build();
}
