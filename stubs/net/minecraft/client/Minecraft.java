// Stand-in for the game's Minecraft client: its level, local player, game mode, renderer and screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;

public class Minecraft {
    private static Minecraft instance;
    public final ClientLevel f_91073_;
    public final LocalPlayer f_91074_;
    public final MultiPlayerGameMode f_91072_;
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    public Screen screen;

    public Minecraft(ClientLevel level, LocalPlayer player, MultiPlayerGameMode gameMode) {
        this.f_91073_ = level;
        this.f_91074_ = player;
        this.f_91072_ = gameMode;
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }

    public BlockRenderDispatcher m_91289_() { return blockRenderer; }

    // Opens the screen in a 320 x 240 window
    public void setScreen(Screen screen) {
        this.screen = screen;
        // A null screen throws here, whereas the game's setScreen accepts null and closes the
        // current screen.
        screen.init(this, 320, 240);
    }
}
