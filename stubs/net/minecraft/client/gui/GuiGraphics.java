// Stand-in for the game's GuiGraphics: records what is drawn; fails on a texture missing from the resources.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blit(texture, x, y);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blit(texture, x, y);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) { drawn.add("text " + text + " at " + x + "," + y); }

    public void m_280557_(Font font, Component text, int x, int y) { drawn.add("tooltip " + text.getString()); }

    public void fill(int x1, int y1, int x2, int y2, int color) { drawn.add("fill " + x1 + "," + y1 + " to " + x2 + "," + y2); }

    private void blit(ResourceLocation texture, int x, int y) {
        // Only the texture and position are recorded, and sizes are ignored; a texture missing
        // from the resources throws, where the game draws its missing-texture pattern instead.
        if (GuiGraphics.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) == null) {
            throw new IllegalStateException("missing texture " + texture);
        }
        drawn.add("texture " + texture + " at " + x + "," + y);
    }
}
