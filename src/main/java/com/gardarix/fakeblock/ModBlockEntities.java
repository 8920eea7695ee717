/*
 * Registers one block entity type under the fakeblock namespace, shared by the solid and the air
 * fake block, so both kinds of placed block get an UltimateFakeBlockEntity.
 */
package com.gardarix.fakeblock;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "fakeblock");

    /**
     * The blocks are fetched inside the supplier because their get() only works once block
     * registration has run.
     */
    public static final RegistryObject<BlockEntityType<UltimateFakeBlockEntity>> ULTIMATE_FAKE_BE =
            BLOCK_ENTITIES.register("ultimate_fake_block", () ->
                    BlockEntityType.Builder.m_155273_(UltimateFakeBlockEntity::new, ModBlocks.ULTIMATE_FAKE_BLOCK.get(), ModBlocks.ULTIMATE_FAKE_AIR_BLOCK.get()).m_58966_(null));
}
