// Stand-in for Forge's NetworkHooks: opens the server menu, then the client menu and screen.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int containerCounter;

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        // One counter is shared by all players and never wraps; the game counts per player and
        // wraps back to 1 after 100.
        AbstractContainerMenu menu = provider.m_7208_(++containerCounter, player.inventory, player);
        player.containerMenu = menu;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer localPlayer = minecraft.f_91074_;
        localPlayer.containerMenu = menu.getType().create(menu.f_38840_, localPlayer.inventory, extraData);
        minecraft.setScreen(MenuScreens.create(menu.getType(), localPlayer.containerMenu, localPlayer.inventory, provider.m_5446_()));
    }
}
