// Stand-in for the game's Blocks: the game's own blocks that the tries need.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.m_284310_().m_60910_().m_60996_()));
    public static final Block STONE = register("stone", new Block(Properties.m_284310_()));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.m_284310_()));

    private static Block register(String name, Block block) {
        return ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
    }
}
