/*
 * Checks what the mod load registers: one tablet item per RuneType, each linked to its type and to
 * getTablet and having translated name and description keys. It also checks the RunicData
 * component type under runic_data, and a creative tab whose tabsBefore list holds combat, whose
 * icon is the basic tablet and whose display items are the tablets in enum order.
 */
package com.zenratix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zenratix.item.RunicTabletItem;
import com.zenratix.rune.RuneType;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ModStartTest {
    @Test
    void loaderRegistersTabletsComponentAndTab() {
        Game.load();
        // Exactly 11 items must be registered, so any extra item breaks this count.
        assertEquals(11, Registries.ITEM.entries.size());
        for (RuneType type : RuneType.values()) {
            RunicTabletItem tablet = (RunicTabletItem) Registries.ITEM.entries.get(Game.id(type.getTabletId()));
            assertSame(type, tablet.getRuneType());
            assertSame(tablet, ZenraTix.getTablet(type).get());
            String key = "item.zenratix." + type.getTabletId();
            // getString falls back to the key itself when no translation exists, so inequality
            // shows that the lang file has an entry.
            assertNotEquals(key, Component.translatable(key).getString());
            assertNotEquals(key + ".desc", Component.translatable(key + ".desc").getString());
        }
        // Spot-checks one full translation of a rune id made of two words.
        assertEquals("Elder Guardian Runic Tablet", Component.translatable("item.zenratix.elder_guardian_runic_tablet").getString());
        assertSame(ZenraTix.RUNIC_DATA.get(), Registries.DATA_COMPONENT_TYPE.entries.get(Game.id("runic_data")));

        CreativeModeTab tab = Registries.CREATIVE_MODE_TAB.entries.get(Game.id("runic_tab"));
        assertEquals("ZenraTix Runes", tab.title.getString());
        assertEquals(List.of(CreativeModeTabs.COMBAT), tab.tabsBefore);
        assertSame(ZenraTix.getTablet(RuneType.BASIC).get(), tab.getIconItem().getItem());
        // The display items must be every tablet, one each, in RuneType declaration order.
        assertEquals(Arrays.stream(RuneType.values()).map(type -> ZenraTix.getTablet(type).get()).toList(),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }
}
