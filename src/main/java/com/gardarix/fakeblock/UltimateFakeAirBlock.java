/*
 * Defines the air variant of the fake block. It keeps all of UltimateFakeBlock's behaviour,
 * including its block entity, disguise, menu and redstone handling, and changes only its shapes
 * and light handling. The outline stays a full cube so players can still aim at the block and
 * right-click it. Collision and the other shapes are empty, so entities pass through it and it
 * blocks no light.
 */
package com.gardarix.fakeblock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Listed as a valid block for the shared block entity type, so the parent's block entity factory
 * works here too.
 */
public class UltimateFakeAirBlock extends UltimateFakeBlock {
    public UltimateFakeAirBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    // Treated as air
    public boolean isAir(BlockState state) {
        return true;
    }

    // Full outline shape so the block can still be targeted
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    // No collision: entities pass through
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    // Empty shape
    @Override
    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) {
        return Shapes.m_83040_();
    }

    // Empty shape
    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    // Full shape
    @Override
    public VoxelShape m_6079_(BlockState state, BlockGetter level, BlockPos pos) {
        return Shapes.m_83144_();
    }

    // Empty shape
    @Override
    public VoxelShape m_7947_(BlockState state, BlockGetter level, BlockPos pos) {
        return Shapes.m_83040_();
    }

    // No light blocking
    @Override
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        // Zero lets light pass through without loss.
        return 0;
    }

    // Lets skylight through and uses full shade brightness
    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

    /**
     * 1.0 is the brightest shade value, so faces next to this block are not darkened.
     */
    @Override
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        return 1.0f;
    }
}
