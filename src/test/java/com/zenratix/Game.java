/*
 * Shared fixture for the tests: the class initializer runs the mod loader once, the first time any
 * test touches Game, and the helpers then build test objects on top of that. Item helpers make a
 * fresh item whose only marking is one component (weapon, tool or equippable), or a
 * ProjectileWeaponItem for a bow. runed attaches a rune list to any of them. rolls and player give
 * entities a Random whose float and double results are fixed, so chance checks in the handlers
 * become predictable.
 */
package com.zenratix;

import com.zenratix.component.RunicData;
import com.zenratix.event.RunicEffectHandler;
import com.zenratix.rune.RuneType;

import java.util.Arrays;
import java.util.Random;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.equipment.Equippable;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Loads the mod once for the whole test run, as the client loader does, since the buses are static.
 */
final class Game {
    static {
        // A failed load becomes ExceptionInInitializerError, and the JVM then throws
        // NoClassDefFoundError on every later use of Game in the run.
        try {
            ModLoader.load(Dist.CLIENT, ZenraTix.class, ZenraTixClient.class, RunicEffectHandler.class);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * The body is empty; a call only forces the class initializer above to run first.
     */
    static void load() {
    }

    static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(ZenraTix.MODID, path);
    }

    static <T> ItemStack item(DataComponentType<T> type, T value) {
        // Each call makes a new Item, so no two stacks share an item instance.
        ItemStack stack = new ItemStack(new Item(new Item.Properties()));
        stack.set(type, value);
        return stack;
    }

    static ItemStack sword() {
        return item(DataComponents.WEAPON, true);
    }

    static ItemStack pickaxe() {
        return item(DataComponents.TOOL, true);
    }

    static ItemStack armor(EquipmentSlot slot) {
        return item(DataComponents.EQUIPPABLE, new Equippable(slot));
    }

    static ItemStack bow() {
        // The anonymous subclass gives a ProjectileWeaponItem instance; no component is set on
        // this stack.
        return new ItemStack(new ProjectileWeaponItem(new Item.Properties()) {});
    }

    static ItemStack runed(ItemStack stack, RuneType... runes) {
        // Rune ids are stored in argument order with duplicates kept; with no runes the stack
        // still gets a RunicData, holding an empty list.
        stack.set(ZenraTix.RUNIC_DATA.get(), new RunicData(Arrays.stream(runes).map(rune -> rune.id).toList()));
        return stack;
    }

    /** Every chance roll of this random gives the same value: 0 passes them all, 0.99 fails all but certain ones. */
    static Random rolls(float value) {
        // Only nextFloat and nextDouble are fixed; nextInt and the other methods still follow the
        // normal pseudo-random sequence.
        return new Random() {
            @Override
            public float nextFloat() {
                return value;
            }

            @Override
            public double nextDouble() {
                return value;
            }
        };
    }

    static Player player(ServerLevel level, float roll) {
        Player player = new Player(level);
        // The field is replaced so that rolls the handlers take from the player's random read the
        // fixed value.
        player.random = rolls(roll);
        return player;
    }
}
