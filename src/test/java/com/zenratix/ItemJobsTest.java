/*
 * Checks the item-side jobs of the mod: socketing tablets by clicking a tablet stack onto a target
 * slot, the tablet hover text, the tooltip slot row and its drawing, the RunicData codecs,
 * attribute modifiers, break speed and mob drops. Each test either calls an item method directly
 * or posts a NeoForge event and reads back what the mod's handlers changed. The shared player is
 * built through Game, which loads the mod before any test method runs, so the handlers are already
 * on the bus.
 */
package com.zenratix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenratix.client.ClientRunicSlotTooltip;
import com.zenratix.client.RunicSlotTooltip;
import com.zenratix.component.RunicData;
import com.zenratix.rune.RuneType;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.locale.Language;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class ItemJobsTest {
    /**
     * Creating this field is the first use of Game in the class, which runs the mod load; roll 0
     * means every chance check passes.
     */
    private final Player player = Game.player(new ServerLevel(), 0f);

    private boolean socket(ItemStack tablets, ItemStack target, ClickAction action) {
        // Calls the tablet item's override for dropping the carried stack onto a slot holding the
        // target; true means the click was taken.
        return tablets.getItem().overrideStackedOnOther(tablets, new Slot(target), action, player);
    }

    private static ItemStack tablets(RuneType type) {
        // Two tablets, so a socket shows as the count falling to 1 and a refusal as it staying at
        // 2.
        return new ItemStack(ZenraTix.getTablet(type).get(), 2);
    }

    @Test
    void rightClickSocketsTabletIntoEachKindOfTarget() {
        // One target of each kind: sword (weapon component), helmet (equippable), bow
        // (ProjectileWeaponItem) and pickaxe (tool component), each with fresh tablets.
        for (ItemStack target : List.of(Game.sword(), Game.armor(EquipmentSlot.HEAD), Game.bow(), Game.pickaxe())) {
            ItemStack tablets = tablets(RuneType.WITHER);
            assertTrue(socket(tablets, target, ClickAction.SECONDARY));
            // One secondary click adds exactly one rune id and uses up one tablet.
            assertEquals(List.of("wither"), target.get(ZenraTix.RUNIC_DATA.get()).runes());
            assertEquals(1, tablets.getCount());
        }
    }

    @Test
    void refusedClicksChangeNothing() {
        // At three runes the sword counts as full, so a fourth socket must be refused and the
        // total must stay 3.
        ItemStack full = Game.runed(Game.sword(), RuneType.ZOMBIE, RuneType.ZOMBIE, RuneType.ZOMBIE);
        ItemStack plain = new ItemStack(new Item(new Item.Properties()));
        ItemStack sword = Game.sword();
        // Refused cases: a full target, an item with no marking component, a plain sword clicked
        // with the primary action, and the empty stack.
        for (ItemStack target : List.of(full, plain, sword, ItemStack.EMPTY)) {
            ItemStack tablets = tablets(RuneType.CREEPER);
            // Only the plain sword gets PRIMARY, so that case tests the click action while the
            // other three test the target.
            assertFalse(socket(tablets, target, target == sword ? ClickAction.PRIMARY : ClickAction.SECONDARY));
            assertEquals(2, tablets.getCount());
        }
        assertEquals(3, full.get(ZenraTix.RUNIC_DATA.get()).totalRunes());
        // A refused target must not receive even an empty RunicData.
        assertFalse(plain.has(ZenraTix.RUNIC_DATA.get()) || sword.has(ZenraTix.RUNIC_DATA.get()));
    }

    private static List<String> tooltip(RuneType type) {
        List<String> lines = new ArrayList<>();
        // Only the line consumer is passed; every other argument is null.
        ZenraTix.getTablet(type).get().appendHoverText(null, null, null, line -> lines.add(line.getString()), null);
        return lines;
    }

    @Test
    void tabletTooltipShowsDescriptionBonusesAndBossLineForBossRunesOnly() {
        String hint = "Right-click on equipment in inventory to socket";
        // Expected order: the translated description, then the armour, damage and mining bonuses
        // joined by " | ", then the boss line (DRAGON is a boss rune), then the socket hint.
        assertEquals(List.of(Language.TRANSLATIONS.get("item.zenratix.dragon_runic_tablet.desc"), "+3.0 Armor | +3.0 Damage | +1.5 Mining",
                "Boss Rune - Has special effects in all slots!", hint), tooltip(RuneType.DRAGON));
        // BASIC is not a boss rune, so its list has no boss line and is one line shorter.
        assertEquals(List.of(Language.TRANSLATIONS.get("item.zenratix.basic_runic_tablet.desc"), "+0.5 Armor | +0.5 Damage | +0.3 Mining", hint),
                tooltip(RuneType.BASIC));
    }

    @Test
    void runeTargetTooltipGetsSlotRowDrawnByTheRegisteredFactory() {
        ItemStack sword = Game.runed(Game.sword(), RuneType.WITHER, RuneType.DRAGON);
        // Exactly one element is expected: the slot row data, held on the right side of the
        // Either.
        var elements = NeoForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(sword)).getTooltipElements();
        assertEquals(1, elements.size());
        RunicSlotTooltip data = (RunicSlotTooltip) elements.get(0).right().orElseThrow();
        // Ids in socket order; the second field is 3, the same count at which
        // refusedClicksChangeNothing treats a sword as full.
        assertEquals(new RunicSlotTooltip(List.of("wither", "dragon"), 3), data);

        // create looks up the factory the mod registered for RunicSlotTooltip, so the cast checks
        // that this factory builds a ClientRunicSlotTooltip.
        ClientRunicSlotTooltip row = (ClientRunicSlotTooltip) ClientTooltipComponent.create(data);
        // Font carries nothing, so the 54 by 22 size can only come from the tooltip data.
        assertEquals(List.of(54, 22), List.of(row.getWidth(new Font()), row.getHeight(new Font())));
        GuiGraphics graphics = new GuiGraphics();
        row.renderImage(new Font(), 10, 20, 54, 22, graphics);
        // Five draws in order: frame and icon for wither, frame and icon for dragon, then a bare
        // frame for the empty third slot; the regex cuts "textures/" and ".png" down to the short
        // path.
        assertEquals(List.of("gui/runic_slot", "item/wither_runic_tablet", "gui/runic_slot", "item/dragon_runic_tablet", "gui/runic_slot"),
                graphics.blits.stream().map(blit -> blit.texture().path().replaceAll("textures/(.*)\\.png", "$1")).toList());
        // Each drawn texture must exist under assets/zenratix on the test classpath, so a misspelt
        // path fails here.
        graphics.blits.forEach(blit -> assertNotNull(getClass().getResource("/assets/zenratix/" + blit.texture().path())));

        ItemStack plain = new ItemStack(new Item(new Item.Properties()));
        // A stack with no RunicData gets no tooltip element at all.
        assertTrue(NeoForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(plain)).getTooltipElements().isEmpty());
    }

    @Test
    void runicDataReadsBackEqualFromCodecAndStreamCodec() {
        ItemStack sword = Game.sword();
        // Sockets through the click path, giving ZOMBIE, WITHER, ZOMBIE with the duplicate and the
        // order kept.
        for (RuneType type : List.of(RuneType.ZOMBIE, RuneType.WITHER, RuneType.ZOMBIE)) {
            socket(tablets(type), sword, ClickAction.SECONDARY);
        }
        DataComponentType<RunicData> type = ZenraTix.RUNIC_DATA.get();
        RunicData data = sword.get(type);
        // The plain map and list form from the codec must decode to an equal record.
        assertEquals(data, type.codec.decode(type.codec.encode(data)));
        ByteBuf buffer = Unpooled.buffer();
        type.streamCodec.encode(buffer, data);
        // Decode reads from the buffer's reader index, which is still at the first byte the
        // encoder wrote.
        assertEquals(data, type.streamCodec.decode(buffer));
    }

    private static List<ItemAttributeModifierEvent.Entry> modifiers(ItemStack stack) {
        return NeoForge.EVENT_BUS.post(new ItemAttributeModifierEvent(stack)).getModifiers();
    }

    @Test
    void runesAddSummedArmorInTheArmorSlotAndDamageInTheMainHand() {
        // The expected armour value is the two runes' armorBonus added together, carried by one
        // modifier.
        double armor = RuneType.WITHER.armorBonus + RuneType.ZOMBIE.armorBonus;
        for (EquipmentSlotGroup group : List.of(EquipmentSlotGroup.HEAD, EquipmentSlotGroup.CHEST, EquipmentSlotGroup.LEGS, EquipmentSlotGroup.FEET)) {
            // valueOf(group.name()) maps each armour group to the slot of the same name, for
            // example HEAD to EquipmentSlot.HEAD.
            ItemStack piece = Game.runed(Game.armor(EquipmentSlot.valueOf(group.name())), RuneType.WITHER, RuneType.ZOMBIE);
            // Exactly one entry, for armour on the piece's own slot group under the id rune_armor
            // in the mod namespace; armour pieces get no damage modifier.
            assertEquals(List.of(new ItemAttributeModifierEvent.Entry(Attributes.ARMOR,
                    new AttributeModifier(Game.id("rune_armor"), armor, AttributeModifier.Operation.ADD_VALUE), group)), modifiers(piece));
        }
        for (ItemStack held : List.of(Game.sword(), Game.bow(), Game.pickaxe())) {
            // Sword, bow and pickaxe each get damage in the main hand; 2.5 is the value expected
            // from a lone WITHER rune.
            assertEquals(List.of(new ItemAttributeModifierEvent.Entry(Attributes.ATTACK_DAMAGE,
                    new AttributeModifier(Game.id("rune_damage"), 2.5, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)),
                    modifiers(Game.runed(held, RuneType.WITHER)));
        }
        ItemStack unknown = Game.sword();
        // An id that matches no RuneType adds no modifier and does not fail.
        unknown.set(ZenraTix.RUNIC_DATA.get(), new RunicData(List.of("unknown")));
        assertEquals(List.of(), modifiers(unknown));
        // An empty rune list adds no modifier either, not even one worth 0.
        assertEquals(List.of(), modifiers(Game.runed(Game.armor(EquipmentSlot.HEAD))));
    }

    @Test
    void runedToolInMainHandAddsMiningSpeed() {
        player.setItemSlot(EquipmentSlot.MAINHAND, Game.runed(Game.pickaxe(), RuneType.DRAGON, RuneType.BASIC));
        // The expected speed is the starting 1 plus DRAGON's 1.5 and BASIC's 0.3 mining bonus, the
        // same figures the tablet tooltip shows.
        assertEquals(1f + 1.5f + 0.3f, NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(player, 1f)).getNewSpeed());
        player.setItemSlot(EquipmentSlot.MAINHAND, Game.runed(Game.sword(), RuneType.DRAGON));
        // A rune-bearing weapon in the main hand leaves break speed unchanged.
        assertEquals(1f, NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(player, 1f)).getNewSpeed());
    }

    private static List<Item> drops(LivingEntity entity, float roll) {
        // The roll goes on the dying entity's own random, so the drop chances read it from the
        // victim.
        entity.random = Game.rolls(roll);
        return NeoForge.EVENT_BUS.post(new LivingDropsEvent(entity)).getDrops().stream().map(drop -> drop.getItem().getItem()).toList();
    }

    @Test
    void mobsDropTabletsAsTheRollsFallAndPlayersNever() {
        ServerLevel level = new ServerLevel();
        // At 0.99 every chance fails, yet the wither still drops its tablet, so that drop does not
        // depend on a roll.
        assertEquals(List.of(ZenraTix.getTablet(RuneType.WITHER).get()), drops(new LivingEntity(EntityType.WITHER, level), 0.99f));
        // At 0 a zombie drops both the BASIC and the ZOMBIE tablet, BASIC first.
        assertEquals(List.of(ZenraTix.getTablet(RuneType.BASIC).get(), ZenraTix.getTablet(RuneType.ZOMBIE).get()),
                drops(new LivingEntity(EntityType.ZOMBIE, level), 0f));
        // At 0.99 a zombie drops nothing, so both of its drops rely on rolls.
        assertEquals(List.of(), drops(new LivingEntity(EntityType.ZOMBIE, level), 0.99f));
        // A player drops no tablets even when every roll passes.
        assertEquals(List.of(), drops(new Player(level), 0f));
    }
}
