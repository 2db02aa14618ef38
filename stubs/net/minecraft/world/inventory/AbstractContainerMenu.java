// Stand-in for Minecraft's open container; there is no client to send changes to.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    /**
     * Does nothing here; Minecraft sends changed slots to the client.
     */
    public void broadcastChanges() {
    }
}
