/*
 * Registers the fakeblock blocks: a disguisable block, an intangible air variant of it, and two
 * plain blocks whose looks the renderer borrows. Every entry is a supplier, so no block is built
 * until Forge runs block registration, and other registers must call get() on these objects only
 * inside their own suppliers.
 */
package com.gardarix.fakeblock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * ULTIMATE_FAKE_BLOCK and ULTIMATE_FAKE_AIR_BLOCK are the two valid blocks of the shared block
 * entity type and the only blocks getConnected walks through, so a new fake variant must be added
 * in both places.
 */
public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "fakeblock");

    // Ultimate Fake Block: the disguisable block
    public static final RegistryObject<Block> ULTIMATE_FAKE_BLOCK = BLOCKS.register("ultimate_fake_block", () ->
            new UltimateFakeBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283947_)
                    .m_60978_(1.0F)
                    .m_60955_()
                    .m_60988_()
            ));

    // Ultimate Fake Air Block: intangible / invisible variant
    public static final RegistryObject<Block> ULTIMATE_FAKE_AIR_BLOCK = BLOCKS.register("ultimate_fake_air_block", () ->
            new UltimateFakeAirBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283808_)
                    .m_60996_()
                    .m_60978_(0.0F)
                    .m_60910_()
                    .m_60955_()
                    .m_60988_()
            ));

    // Plain blocks whose default states the renderer draws as the default and controlling looks
    public static final RegistryObject<Block> DEFAULT_FAKE = BLOCKS.register("default_fake", () ->
            new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283947_)
            ));
    /**
     * Only its default state is used, drawn in place of the disguise while the local player holds
     * the fake item and the block has any applyToAdjacent flag set.
     */
    public static final RegistryObject<Block> CONTROLLING_FAKE = BLOCKS.register("controlling_fake", () ->
            new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283947_)
            ));
}
