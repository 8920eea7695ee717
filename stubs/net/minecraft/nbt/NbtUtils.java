// Stand-in for the game's NbtUtils: a block state by its block's registry name.
package net.minecraft.nbt;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class NbtUtils {
    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Name", BuiltInRegistries.f_256975_.getKey(state.m_60734_()).toString());
        return tag;
    }

    public static BlockState m_247651_(Registry<Block> blocks, CompoundTag tag) {
        // An unknown name throws here; the game falls back to air.
        return blocks.getValue(new ResourceLocation(tag.getString("Name"))).m_49966_();
    }
}
