/*
 * Mod entry point: the constructor attaches four deferred registers to the mod event bus, calls
 * ModNetwork.init and subscribes clientSetup, which binds the menu type to its screen and the
 * block-entity type to its renderer.
 */
package com.gardarix.fakeblock;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("fakeblock")
public class FakeBlockMod {
    public FakeBlockMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenuTypes.MENUS.register(modEventBus);
        ModNetwork.init();
        modEventBus.addListener(EventPriority.NORMAL, false, FMLClientSetupEvent.class, this::clientSetup);
    }

    /**
     * Forge fires this after the register events have filled the registry objects, which the
     * .get() calls below need.
     */
    private void clientSetup(FMLClientSetupEvent event) {
        MenuScreens.m_96206_(ModMenuTypes.ULTIMATE_FAKE_MENU.get(), UltimateFakeScreen::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.ULTIMATE_FAKE_BE.get(), UltimateFakeBERenderer::new);
    }
}
