// Stand-in for the game's LevelAccessor: a level as the fake block's neighbour search reads it.
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter {
}
