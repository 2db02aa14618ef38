/*
 * Defines a tablet item bound to one rune type, which can be socketed into equipment from inside
 * an inventory screen. Right-clicking the tablet onto an accepted item appends the rune's id to
 * that item's runic data component and consumes one tablet. Its tooltip shows the rune's
 * description, its three stat bonuses and usage hints.
 */
package com.zenratix.item;

import com.zenratix.ZenraTix;
import com.zenratix.component.RunicData;
import com.zenratix.rune.RuneType;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class RunicTabletItem extends Item {
    private final RuneType runeType;

    public RunicTabletItem(Properties properties, RuneType runeType) {
        super(properties);
        this.runeType = runeType;
    }

    public RuneType getRuneType() {
        return runeType;
    }

    @Override
    public boolean overrideStackedOnOther(ItemStack tablet, Slot slot, ClickAction action, Player player) {
        // Only a secondary click socketing the tablet; returning false leaves every other click to
        // normal stacking behaviour.
        if (action != ClickAction.SECONDARY) return false;

        ItemStack target = slot.getItem();
        // Empty slots and items that ZenraTix does not accept fall through to default handling.
        if (target.isEmpty() || !ZenraTix.isRuneTarget(target)) return false;

        // Items that have never been socketed are read as RunicData.EMPTY, so the first rune works
        // like any other.
        RunicData currentData = target.getOrDefault(ZenraTix.RUNIC_DATA.get(), RunicData.EMPTY);
        // A full item is rejected before anything changes, so the tablet is not consumed.
        if (currentData.totalRunes() >= ZenraTix.MAX_RUNE_SLOTS) return false;

        target.set(ZenraTix.RUNIC_DATA.get(), currentData.withRune(runeType.id));
        // The tablet is shrunk only after the rune is stored, so a tablet is spent only on a
        // successful socket.
        tablet.shrink(1);
        // Pushes the changed slots of the open menu out, so both the tablet and the target update
        // on screen.
        player.containerMenu.broadcastChanges();
        return true;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltipAdder, TooltipFlag flag) {
        // The key is built from the tablet id, e.g. item.zenratix.zombie_runic_tablet.desc.
        tooltipAdder.accept(Component.translatable("item.zenratix." + runeType.getTabletId() + ".desc")
                .withStyle(ChatFormatting.GRAY));

        // For ZOMBIE this line reads "+0.8 Armor | +0.8 Damage | +0.5 Mining".
        tooltipAdder.accept(Component.literal("").append(Component.literal("+" + runeType.armorBonus + " Armor").withStyle(ChatFormatting.BLUE))
                .append(Component.literal(" | ").withStyle(ChatFormatting.DARK_GRAY))
                .append(Component.literal("+" + runeType.attackBonus + " Damage").withStyle(ChatFormatting.RED))
                .append(Component.literal(" | ").withStyle(ChatFormatting.DARK_GRAY))
                .append(Component.literal("+" + runeType.miningBonus + " Mining").withStyle(ChatFormatting.YELLOW)));

        if (runeType.isBoss) {
            tooltipAdder.accept(Component.literal("Boss Rune - Has special effects in all slots!")
                    .withStyle(ChatFormatting.GOLD));
        }

        tooltipAdder.accept(Component.literal("Right-click on equipment in inventory to socket")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
