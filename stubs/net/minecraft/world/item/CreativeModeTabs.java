// Stand-in for Minecraft's creative tab ids.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public final class CreativeModeTabs {
    public static final Identifier COMBAT = Identifier.fromNamespaceAndPath("minecraft", "combat");
}
