/*
 * Registers the configuration menu type that a sneaking right-click on a fake block opens.
 */
package com.gardarix.fakeblock;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "fakeblock");

    /**
     * IForgeMenuType lets the client factory read extra data: it receives the block position that
     * UltimateFakeBlock writes into the open-screen buffer.
     */
    public static final RegistryObject<MenuType<UltimateFakeMenu>> ULTIMATE_FAKE_MENU =
            MENUS.register("ultimate_fake_menu",
                    () -> IForgeMenuType.create(UltimateFakeMenu::createClientMenu));
}
