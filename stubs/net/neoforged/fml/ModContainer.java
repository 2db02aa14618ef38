// Stand-in for NeoForge's loaded mod.
package net.neoforged.fml;

public record ModContainer(String modId) {
}
