/*
 * Registers the item form of the disguisable block. The renderer checks for this same item to
 * reveal invisible blocks and to show controller markers.
 */
package com.gardarix.fakeblock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "fakeblock");

    // The BlockItem for UltimateFakeBlock
    public static final RegistryObject<Item> ULTIMATE_FAKE_ITEM = ITEMS.register("ultimate_fake_block",
            () -> new BlockItem(ModBlocks.ULTIMATE_FAKE_BLOCK.get(), new Item.Properties()));
}
