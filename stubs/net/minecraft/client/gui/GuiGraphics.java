// Stand-in for Minecraft's GUI drawing: records each texture drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class GuiGraphics {
    public final List<Blit> blits = new ArrayList<>();

    /**
     * Nothing is drawn; the pipeline, u, v and texture size are ignored.
     */
    public void blit(RenderPipelines pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blits.add(new Blit(texture, x, y, width, height));
    }

    public record Blit(Identifier texture, int x, int y, int width, int height) {
    }
}
