// Stand-in for Minecraft's drawn tooltip part; create looks up the factories the mods registered.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;

public interface ClientTooltipComponent {
    static ClientTooltipComponent create(TooltipComponent component) {
        // Only mod-registered factories are used; Minecraft's built-in tooltip types get no case
        // here.
        var factory = RegisterClientTooltipComponentFactoriesEvent.FACTORIES.get(component.getClass());
        if (factory == null) throw new IllegalArgumentException("Unknown TooltipComponent " + component.getClass());
        return factory.apply(component);
    }

    int getHeight(Font font);

    int getWidth(Font font);

    default void renderImage(Font font, int x, int y, int width, int height, GuiGraphics graphics) {
    }
}
