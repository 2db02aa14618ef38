/*
 * Registers one tablet item per RuneType, a creative tab listing them, and a saved, network-synced
 * data component that holds a stack's rune ids. The constructor hooks the deferred registers to
 * the mod bus and then registers the instance on the game bus. The handlers read the component,
 * look up each id in RuneType and add up its bonuses. They apply the sums as armor or attack
 * modifiers or extra break speed, and also add tablet drops when a non-player mob dies. The static
 * checks for armor, melee weapon, ranged weapon and tool decide which bonuses a stack gets, and
 * the client tooltip code uses them too.
 */
package com.zenratix;

import com.mojang.logging.LogUtils;
import com.zenratix.component.RunicData;
import com.zenratix.item.RunicTabletItem;
import com.zenratix.rune.RuneType;

import java.util.EnumMap;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.equipment.Equippable;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(ZenraTix.MODID)
public class ZenraTix {
    public static final String MODID = "zenratix";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Sets how many slot frames the client tooltip draws, so with 3 slots of 18 pixels the row is
     * 54 pixels wide.
     */
    public static final int MAX_RUNE_SLOTS = 3;

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, MODID);

    /**
     * Marking the component persistent saves it with the stack through CODEC, and marking it
     * network-synchronized sends it to clients through STREAM_CODEC, which the client tooltip
     * needs in order to read rune ids.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<RunicData>> RUNIC_DATA =
            DATA_COMPONENTS.register("runic_data", () -> DataComponentType.<RunicData>builder()
                    .persistent(RunicData.CODEC)
                    .networkSynchronized(RunicData.STREAM_CODEC)
                    .build());

    /**
     * Declared above the static block on purpose: static initializers run in text order, so moving
     * this below the block would make the puts throw a NullPointerException.
     */
    private static final EnumMap<RuneType, DeferredItem<Item>> TABLET_MAP = new EnumMap<>(RuneType.class);

    static {
        // The lambda captures the loop's type, so each registered RunicTabletItem is bound to its
        // own rune, and its id comes from getTabletId.
        for (RuneType type : RuneType.values()) {
            TABLET_MAP.put(type, ITEMS.registerItem(
                    type.getTabletId(),
                    properties -> new RunicTabletItem(properties, type),
                    () -> new Item.Properties().stacksTo(64)));
        }
    }

    /**
     * The static block puts every RuneType value, so any non-null type finds an entry; call get()
     * on the result only after item registration has run.
     */
    public static DeferredItem<Item> getTablet(RuneType type) {
        return TABLET_MAP.get(type);
    }

    /**
     * The icon and displayItems lambdas run lazily, after the items exist, and the tab lists the
     * tablets in enum order right after the Combat tab.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> RUNIC_TAB = CREATIVE_MODE_TABS.register("runic_tab", () ->
            CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.zenratix"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> getTablet(RuneType.BASIC).get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        for (RuneType type : RuneType.values()) {
                            output.accept(getTablet(type).get());
                        }
                    })
                    .build());

    /**
     * Nothing in the three registers exists until they are attached to the mod bus here, and the
     * handlers below are instance methods, so they only fire because this object is registered on
     * the game bus.
     */
    public ZenraTix(IEventBus modEventBus, ModContainer modContainer) {
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        DATA_COMPONENTS.register(modEventBus);

        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Stacks without an equippable component, or equippable in a non-armor slot, are not armor.
     */
    public static boolean isArmor(ItemStack stack) {
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        return equippable != null && equippable.slot().isArmor();
    }

    /**
     * Projectile weapon items are left out here so that only isRangedWeapon reports them.
     */
    public static boolean isWeapon(ItemStack stack) {
        return stack.has(DataComponents.WEAPON) && !(stack.getItem() instanceof ProjectileWeaponItem);
    }

    public static boolean isRangedWeapon(ItemStack stack) {
        return stack.getItem() instanceof ProjectileWeaponItem;
    }

    public static boolean isTool(ItemStack stack) {
        return stack.has(DataComponents.TOOL);
    }

    /**
     * The categories can overlap, for example a stack with both TOOL and WEAPON components.
     */
    public static boolean isRuneTarget(ItemStack stack) {
        return isArmor(stack) || isWeapon(stack) || isRangedWeapon(stack) || isTool(stack);
    }

    /**
     * Maps the worn slot to a single-slot group, so the armor bonus applies only while the piece
     * is worn where it belongs, and falls back to the whole ARMOR group when there is no component
     * or any other slot is used.
     */
    public static EquipmentSlotGroup getArmorSlotGroup(ItemStack stack) {
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        if (equippable == null) return EquipmentSlotGroup.ARMOR;
        return switch (equippable.slot()) {
            case HEAD -> EquipmentSlotGroup.HEAD;
            case CHEST -> EquipmentSlotGroup.CHEST;
            case LEGS -> EquipmentSlotGroup.LEGS;
            case FEET -> EquipmentSlotGroup.FEET;
            default -> EquipmentSlotGroup.ARMOR;
        };
    }

    /**
     * Returns true as soon as any of the four worn pieces carries the rune, and stacks without the
     * component are skipped.
     */
    public static boolean hasRuneOnArmor(Player player, RuneType type) {
        for (EquipmentSlot slot : new EquipmentSlot[]{ EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET }) {
            ItemStack armor = player.getItemBySlot(slot);
            RunicData data = armor.get(RUNIC_DATA.get());
            if (data != null && data.has(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the main hand is checked, and the off hand is ignored.
     */
    public static boolean hasRuneOnMainHand(Player player, RuneType type) {
        RunicData data = player.getMainHandItem().get(RUNIC_DATA.get());
        return data != null && data.has(type);
    }

    @SubscribeEvent
    public void onItemAttributeModifier(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        RunicData data = stack.get(RUNIC_DATA.get());
        // Stacks without runes return early, so they get no zero-value modifiers.
        if (data == null || data.totalRunes() == 0) return;

        double totalArmor = 0;
        double totalAttack = 0;

        // Each list entry is added, so a rune listed twice counts twice, and ids that
        // RuneType.fromId cannot resolve are skipped. For example, runes with armorBonus 1.0 and
        // 2.0 give one +3.0 ARMOR modifier.
        for (String runeId : data.runes()) {
            RuneType type = RuneType.fromId(runeId);
            if (type != null) {
                totalArmor += type.armorBonus;
                totalAttack += type.attackBonus;
            }
        }

        // Only positive sums are applied, and only to armor; a zero or negative total adds
        // nothing.
        if (isArmor(stack) && totalArmor > 0) {
            event.addModifier(
                    Attributes.ARMOR,
                    new AttributeModifier(Identifier.fromNamespaceAndPath(MODID, "rune_armor"), totalArmor, AttributeModifier.Operation.ADD_VALUE),
                    getArmorSlotGroup(stack));
        }

        // Weapons, tools and ranged weapons get the attack sum as flat ATTACK_DAMAGE in the main
        // hand, so one stack can get both modifiers only if it counts as armor and as one of
        // these.
        if ((isWeapon(stack) || isTool(stack) || isRangedWeapon(stack)) && totalAttack > 0) {
            event.addModifier(
                    Attributes.ATTACK_DAMAGE,
                    new AttributeModifier(Identifier.fromNamespaceAndPath(MODID, "rune_damage"), totalAttack, AttributeModifier.Operation.ADD_VALUE),
                    EquipmentSlotGroup.MAINHAND);
        }
    }

    /**
     * Uses the breaking player's main-hand item and adds the summed miningBonus on top of the
     * speed already set by earlier handlers; for example, a speed of 8.0 with two 0.5 runes
     * becomes 9.0.
     */
    @SubscribeEvent
    public void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        ItemStack tool = event.getEntity().getMainHandItem();
        if (!isTool(tool)) return;

        RunicData data = tool.get(RUNIC_DATA.get());
        if (data == null || data.totalRunes() == 0) return;

        float totalMining = 0;
        for (String runeId : data.runes()) {
            RuneType type = RuneType.fromId(runeId);
            if (type != null) {
                totalMining += type.miningBonus;
            }
        }

        if (totalMining > 0) {
            event.setNewSpeed(event.getNewSpeed() + totalMining);
        }
    }

    /**
     * Players never drop tablets, and each roll is separate, so one mob can drop both a basic
     * tablet and its own type's tablet.
     */
    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof Player) return;

        // Any non-player mob has a small chance to drop a basic tablet
        if (event.getEntity().getRandom().nextFloat() < 0.05f) {
            dropTablet(event, RuneType.BASIC);
        }

        for (RuneType type : RuneType.values()) {
            // BASIC already had its roll above, so it is skipped here to avoid a second chance.
            if (type == RuneType.BASIC) continue;
            if (type.sourceEntity != null && event.getEntity().getType() == type.sourceEntity) {
                if (event.getEntity().getRandom().nextFloat() < type.dropRate) {
                    dropTablet(event, type);
                }
            }
        }
    }

    /**
     * Creates one tablet at the dying entity's position and appends it to the event's drop list,
     * so it is spawned together with the mob's normal drops.
     */
    private void dropTablet(LivingDropsEvent event, RuneType type) {
        ItemStack tablet = new ItemStack(getTablet(type).get());
        ItemEntity itemEntity = new ItemEntity(
                event.getEntity().level(),
                event.getEntity().getX(),
                event.getEntity().getY(),
                event.getEntity().getZ(),
                tablet);
        event.getDrops().add(itemEntity);
    }
}
