// Stand-in for the game's Font: the stand-in draws no glyphs; GuiGraphics records the text instead.
package net.minecraft.client.gui;

public class Font {
}
