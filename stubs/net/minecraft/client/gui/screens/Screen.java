// Stand-in for the game's Screen: sized and set up when opened, draws its widgets, passes clicks on.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private final Component title;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;
    protected final List<Renderable> f_169369_ = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    public void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = new Font();
        f_96543_ = width;
        f_96544_ = height;
        f_169369_.clear();
        m_7856_();
    }

    protected void m_7856_() {}

    /**
     * Takes only Buttons and adds them only to the drawn list; the game's version takes any widget
     * and also registers it for input.
     */
    protected <T extends Button> T m_142416_(T widget) {
        f_169369_.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : f_169369_) renderable.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    // Dims the world behind the screen
    public void m_280273_(GuiGraphics graphics) { graphics.fill(0, 0, f_96543_, f_96544_, 0xC0101010); }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (Renderable renderable : f_169369_) {
            if (renderable instanceof Button widget && widget.mouseClicked(mouseX, mouseY, button)) return true;
        }
        return false;
    }
}
