// Stand-in for Minecraft's block state: air or solid.
package net.minecraft.world.level.block.state;

public record BlockState(boolean isAir) {
}
