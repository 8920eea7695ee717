/*
 * Checks what the renderer draws for the client's block entity as disguise, control and visibility
 * change, reading the list of states that Game.renderBlockEntity returns. Button ids go straight
 * to the server menu after an empty-handed sneak use, and the held items are changed on the local
 * player, whose hands decide the control and invisible looks.
 */
package com.gardarix.fakeblock;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import standin.Game;

// The renderer bound to the block entity type, on the client's block entity
class RenderTest {
    @Test
    void drawsTheDisguiseOrDefaultTheControllingLookWhileHeldAndInvisibleOnlyWhileHeld() throws Exception {
        Game game = Game.start(FakeBlockMod.class);
        BlockPos a = new BlockPos(0, 64, 0), b = new BlockPos(1, 64, 0);
        // a and b are neighbours at x 0 and 1; a later turns on Apply Intangible and becomes the
        // controlling block, b turns invisible.
        for (BlockPos pos : List.of(a, b)) game.serverLevel.m_7731_(pos, ModBlocks.ULTIMATE_FAKE_BLOCK.get().m_49966_(), 3);
        BlockState defaultFake = ModBlocks.DEFAULT_FAKE.get().m_49966_();
        ItemStack fakeItem = new ItemStack(ModItems.ULTIMATE_FAKE_ITEM.get());

        assertEquals(List.of(defaultFake), game.renderBlockEntity(a));
        game.use(a, Items.STONE, false);
        assertEquals(List.of(Blocks.STONE.m_49966_()), game.renderBlockEntity(a));
        game.use(a, Items.OAK_PLANKS, false);
        assertEquals(List.of(Blocks.OAK_PLANKS.m_49966_()), game.renderBlockEntity(a));

        game.use(a, null, true);
        // Button 1 leaves the drawn disguise alone until the fake item is held; the off hand is
        // enough to switch to CONTROLLING_FAKE's state.
        game.serverPlayer.containerMenu.m_6366_(game.serverPlayer, 1);
        assertEquals(List.of(Blocks.OAK_PLANKS.m_49966_()), game.renderBlockEntity(a));
        game.localPlayer.offHand = fakeItem;
        assertEquals(List.of(ModBlocks.CONTROLLING_FAKE.get().m_49966_()), game.renderBlockEntity(a));

        game.use(b, null, true);
        game.serverPlayer.containerMenu.m_6366_(game.serverPlayer, 2);
        assertEquals(List.of(defaultFake), game.renderBlockEntity(b));
        // With the off hand cleared nothing is drawn for invisible b, and the item in the main
        // hand brings the default look back.
        game.localPlayer.offHand = ItemStack.f_41583_;
        assertEquals(List.of(), game.renderBlockEntity(b));
        game.localPlayer.mainHand = fakeItem;
        assertEquals(List.of(defaultFake), game.renderBlockEntity(b));
    }
}
