// Stand-in for the game's BlockState: one state a block, its default one.
package net.minecraft.world.level.block.state;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block m_60734_() { return block; }

    public boolean m_60795_() { return ((BlockBehaviour) block).properties.isAir; }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.f_256975_.getKey(block)); }
}
