/*
 * Implements the disguisable fake block. Each placed block owns an UltimateFakeBlockEntity, and
 * the entity renderer draws it in place of a normal model. Right-clicking with a block item stores
 * that block's default state as the disguise, a sneaking right-click opens the configuration menu,
 * and on/off changes in redstone power are handed to the block entity. getConnected finds the
 * face-connected group of fake blocks, air variants included, around a position.
 */
package com.gardarix.fakeblock;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class UltimateFakeBlock extends Block implements EntityBlock {

    public UltimateFakeBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new UltimateFakeBlockEntity(pos, state);
    }

    // entity block rendering
    @Override
    public RenderShape m_7514_(BlockState state) {
        // ENTITYBLOCK_ANIMATED skips the block's baked model, so what players see comes only from
        // UltimateFakeBERenderer.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    // Redstone signal detection via neighbor updates
    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean isMoving) {
        super.m_6861_(state, level, pos, neighborBlock, neighborPos, isMoving);
        // Power tracking runs only on the server.
        if (level.f_46443_) return;

        BlockEntity be = level.m_7702_(pos);
        if (be instanceof UltimateFakeBlockEntity fakeBe) {
            // Takes the strongest signal from any neighbour. previousPower is overwritten on every
            // update, so only on/off edges trigger the effect.
            int currentPower = level.m_277086_(pos);
            boolean isPowered = currentPower > 0;
            boolean wasPowered = fakeBe.previousPower > 0;
            fakeBe.previousPower = currentPower;
            // Example: previousPower 0 and a new power of 7 calls applyRedstoneEffect(true); going
            // from 7 to 15 calls nothing but stores 15; going from 15 to 0 calls
            // applyRedstoneEffect(false).
            if (isPowered != wasPowered) {
                fakeBe.applyRedstoneEffect(isPowered);
            }
        }
    }

    // Right-click: disguise with a held block, or open the configuration menu while sneaking
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                            Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) {
            // The client reports success so the hand swings, while the state change happens on the
            // server.
            return InteractionResult.SUCCESS;
        }

        UltimateFakeBlockEntity fakeBe = (UltimateFakeBlockEntity) level.m_7702_(pos);
        if (fakeBe == null) {
            return InteractionResult.PASS;
        }

        ItemStack stack = player.m_21120_(hand);

        // RightClick with a BlockItem (not sneaking) -> Disguise
        if (!player.m_6144_() && stack.m_41720_() instanceof BlockItem blockItem) {
            Block block = blockItem.m_40614_();
            // Both fake blocks are rejected as disguises, and holding one returns FAIL below.
            if (block != ModBlocks.ULTIMATE_FAKE_BLOCK.get() && block != ModBlocks.ULTIMATE_FAKE_AIR_BLOCK.get()) {
                fakeBe.setDisguise(block.m_49966_());
                fakeBe.syncToClient();
                // Sends the unchanged state with flags 3 so clients get a block update and redraw.
                level.m_7260_(pos, state, state, 3);
                return InteractionResult.CONSUME;
            }
            return InteractionResult.FAIL;
        }

        // Shift+RightClick -> Open Menu
        if (player.m_6144_()) {
            // The cast holds because this branch runs only on the server side.
            NetworkHooks.openScreen((ServerPlayer) player, new MenuProvider() {
                @Override
                public Component m_5446_() {
                    return Component.m_237113_("Ultimate Fake Block");
                }

                @Override
                public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
                    return new UltimateFakeMenu(id, inv, pos);
                }
            }, buf -> buf.m_130064_(pos));
            return InteractionResult.CONSUME;
        }

        // When the player is neither sneaking nor holding a block item, the click passes through.
        return InteractionResult.PASS;
    }

    /**
     * Breadth-first search over the six face neighbours. start is always first in the result,
     * whatever block is there. Each position appears once because it is marked visited when it is
     * queued. Example: three fake blocks in a row, started from the middle, give the middle block,
     * then both ends in Direction order.
     */
    public static List<BlockPos> getConnected(LevelAccessor level, BlockPos start) {
        List<BlockPos> result = new ArrayList<>();
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> queue = new LinkedList<>();
        queue.add(start);
        visited.add(start);

        while (!queue.isEmpty()) {
            BlockPos current = queue.poll();
            result.add(current);

            for (Direction direction : Direction.values()) {
                BlockPos neighbor = current.m_121945_(direction);
                Block neighborBlock = level.m_8055_(neighbor).m_60734_();
                // Only the two fake blocks extend the group; any other block, air included, stops
                // it.
                if (!visited.contains(neighbor) && (neighborBlock == ModBlocks.ULTIMATE_FAKE_BLOCK.get() || neighborBlock == ModBlocks.ULTIMATE_FAKE_AIR_BLOCK.get())) {
                    queue.add(neighbor);
                    visited.add(neighbor);
                }
            }
        }
        return result;
    }

    // Fluids can't replace this block
    @Override
    public boolean m_5946_(BlockState state, Fluid fluid) {
        return false;
    }

}
