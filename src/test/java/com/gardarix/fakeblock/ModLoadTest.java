/*
 * Starts the game once with FakeBlockMod and looks up each registration by name under the
 * fakeblock namespace, so a renamed path fails here before any behaviour test. It checks that the
 * item places the registered block, that one block entity type accepts both block variants but not
 * stone, and that the type, the menu type and the network channel each come with their renderer,
 * screen or message.
 */
package com.gardarix.fakeblock;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Game;

// The stand-in loader constructs FakeBlockMod, fills the registries and runs client setup
class ModLoadTest {
    /**
     * Every lookup goes through here, so only the path differs between them.
     */
    private static ResourceLocation name(String path) { return new ResourceLocation("fakeblock", path); }

    @Test
    void loadingRegistersBlocksItemBlockEntityMenuChannelScreenAndRenderer() throws Exception {
        Game game = Game.start(FakeBlockMod.class);

        Block fake = ForgeRegistries.BLOCKS.getValue(name("ultimate_fake_block"));
        Block air = ForgeRegistries.BLOCKS.getValue(name("ultimate_fake_air_block"));
        assertInstanceOf(UltimateFakeBlock.class, fake);
        assertInstanceOf(UltimateFakeAirBlock.class, air);
        // DEFAULT_FAKE and CONTROLLING_FAKE have to exist as blocks because the renderer draws
        // their states, as RenderTest checks.
        assertNotNull(ForgeRegistries.BLOCKS.getValue(name("default_fake")));
        assertNotNull(ForgeRegistries.BLOCKS.getValue(name("controlling_fake")));

        BlockItem item = assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.getValue(name("ultimate_fake_block")));
        assertSame(fake, item.m_40614_());

        BlockEntityType<?> type = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(name("ultimate_fake_block"));
        // One type has to serve both variants because the block swaps between them while keeping
        // its entity's data; stone is the negative case.
        assertTrue(type.isValid(fake.m_49966_()) && type.isValid(air.m_49966_()));
        assertFalse(type.isValid(Blocks.STONE.m_49966_()));
        assertInstanceOf(UltimateFakeBERenderer.class, BlockEntityRenderers.create(type));

        MenuType<?> menuType = ForgeRegistries.MENU_TYPES.getValue(name("ultimate_fake_menu"));
        // MenuScreens.create needs a menu instance, so one is made at the origin; only the
        // screen's class is checked.
        UltimateFakeMenu menu = new UltimateFakeMenu(0, game.localPlayer.inventory, new BlockPos(0, 0, 0));
        assertInstanceOf(UltimateFakeScreen.class, MenuScreens.create(menuType, menu, game.localPlayer.inventory, Component.m_237119_()));

        assertEquals(name("network"), ModNetwork.CHANNEL.name);
        assertTrue(ModNetwork.CHANNEL.isRegistered(UpdateFakeBEMessage.class));
    }
}
