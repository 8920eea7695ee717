// Stand-in for the game's MultiPlayerGameMode: hands a menu button click to the server player.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    private final ServerPlayer serverPlayer;

    public MultiPlayerGameMode(ServerPlayer serverPlayer) { this.serverPlayer = serverPlayer; }

    /**
     * Calls the server menu directly; the game sends a packet.
     */
    public void m_105208_(int containerId, int buttonId) {
        AbstractContainerMenu menu = serverPlayer.containerMenu;
        if (menu != null && menu.f_38840_ == containerId && menu.m_6875_(serverPlayer)) {
            menu.m_6366_(serverPlayer, buttonId);
        }
    }
}
