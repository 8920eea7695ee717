// Stand-in for the game's Button: hovered from the mouse, runs OnPress on a click while active.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public abstract class Button implements Renderable {
    public static final CreateNarration f_252438_ = Supplier::get;
    private final int x, y, width, height;
    private final OnPress onPress;
    public boolean f_93623_ = true;
    private boolean hovered;

    /**
     * The message and narration are dropped.
     */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.onPress = onPress;
    }

    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public boolean m_274382_() { return hovered; }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        hovered = isOver(mouseX, mouseY);
        m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Any mouse button presses here and no sound plays; the game's buttons answer only the
        // left button and play a click sound.
        if (!f_93623_ || !isOver(mouseX, mouseY)) return false;
        onPress.onPress(this);
        return true;
    }

    private boolean isOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public interface CreateNarration {
        MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultNarration);
    }
}
