// Stand-in for the game's BlockBehaviour: block methods with plain defaults.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean isMoving) {}

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    // A fluid may flow into what has no collision
    public boolean m_5946_(BlockState state, Fluid fluid) { return !properties.hasCollision; }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.m_83144_(); }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // With collision on, this gives a full cube instead of the block's own shape from m_5940_,
        // which the game's version returns.
        return properties.hasCollision ? Shapes.m_83144_() : Shapes.m_83040_();
    }

    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) { return Shapes.m_83144_(); }

    public VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return m_5939_(state, level, pos, context);
    }

    public VoxelShape m_6079_(BlockState state, BlockGetter level, BlockPos pos) { return Shapes.m_83040_(); }

    public VoxelShape m_7947_(BlockState state, BlockGetter level, BlockPos pos) { return Shapes.m_83144_(); }

    /**
     * Always 15 here; the game gives full blocking only to solid full blocks and 0 or 1 to others.
     */
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) { return 15; }

    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) { return false; }

    /**
     * Always 0.2 here; the game gives 1.0 to blocks whose collision shape is not a full cube.
     */
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) { return 0.2F; }

    // Settings the stand-in has no use for are dropped
    public static class Properties {
        boolean hasCollision = true;
        boolean isAir;

        public static Properties m_284310_() { return new Properties(); }

        public Properties m_284180_(MapColor color) { return this; }
        public Properties m_60978_(float strength) { return this; }
        public Properties m_60955_() { return this; }
        public Properties m_60988_() { return this; }

        public Properties m_60996_() {
            isAir = true;
            return this;
        }

        public Properties m_60910_() {
            hasCollision = false;
            return this;
        }
    }
}
