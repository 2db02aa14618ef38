/*
 * Draws a tooltip row of maxSlots frames and fills the first frames, in list order, with each rune
 * id's tablet texture. The width and height methods reserve the space that renderImage paints.
 */
package com.zenratix.client;

import com.zenratix.ZenraTix;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class ClientRunicSlotTooltip implements ClientTooltipComponent {
    private static final Identifier RUNIC_SLOT_TEXTURE = Identifier.fromNamespaceAndPath(ZenraTix.MODID, "textures/gui/runic_slot.png");
    private static final Identifier BASIC_RUNE_TEXTURE = Identifier.fromNamespaceAndPath(ZenraTix.MODID, "textures/item/basic_runic_tablet.png");
    private static final int SLOT_SIZE = 18;
    private static final int RUNE_SIZE = 16;

    private final List<String> runeIds;
    private final int maxSlots;

    public ClientRunicSlotTooltip(RunicSlotTooltip tooltip) {
        this.runeIds = tooltip.runeIds();
        this.maxSlots = tooltip.maxSlots();
    }

    @Override
    public int getHeight(Font font) {
        // The 4 extra pixels leave a gap below the 18-pixel row, so the total height is 22.
        return SLOT_SIZE + 4;
    }

    @Override
    public int getWidth(Font font) {
        // With 3 slots this gives a row 54 pixels wide.
        return maxSlots * SLOT_SIZE;
    }

    @Override
    public void renderImage(Font font, int x, int y, int width, int height, GuiGraphics graphics) {
        for (int i = 0; i < maxSlots; i++) {
            // Slot i starts i × 18 pixels from the left edge, so with 3 slots the frames start at
            // x, x+18 and x+36.
            int slotX = x + i * SLOT_SIZE;

            graphics.blit(
                    RenderPipelines.GUI_TEXTURED,
                    RUNIC_SLOT_TEXTURE,
                    slotX,
                    y,
                    0.0f,
                    0.0f,
                    SLOT_SIZE,
                    SLOT_SIZE,
                    SLOT_SIZE,
                    SLOT_SIZE);

            // Ids beyond maxSlots are never drawn, and slots beyond the list's size stay empty
            // frames.
            if (i < runeIds.size()) {
                // The texture path is built from the id as "textures/item/<id>_runic_tablet.png",
                // so each rune id needs a matching texture file.
                Identifier runeTexture = Identifier.fromNamespaceAndPath(
                        ZenraTix.MODID,
                        "textures/item/" + runeIds.get(i) + "_runic_tablet.png");
                // Offsetting by 1 pixel centres the 16-pixel icon inside the 18-pixel frame.
                graphics.blit(
                        RenderPipelines.GUI_TEXTURED,
                        runeTexture,
                        slotX + 1,
                        y + 1,
                        0.0f,
                        0.0f,
                        RUNE_SIZE,
                        RUNE_SIZE,
                        RUNE_SIZE,
                        RUNE_SIZE);
            }
        }
    }
}
