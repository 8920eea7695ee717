/*
 * Slotless container menu tied to one block position, used to change an UltimateFakeBlockEntity
 * through button ids. The client side is built from a position read out of the buffer, while
 * clicks are handled on the server, where each button id calls a block entity method. After a
 * click the server sends an UpdateFakeBEMessage with the entity's fields to the clicking player
 * and triggers block updates at that position.
 */
package com.gardarix.fakeblock;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.PacketDistributor;

public class UltimateFakeMenu extends AbstractContainerMenu {
    public final BlockPos pos;
    private final ContainerLevelAccess access;

    public UltimateFakeMenu(int id, Inventory inv, BlockPos pos) {
        super(ModMenuTypes.ULTIMATE_FAKE_MENU.get(), id);
        this.pos = pos;
        this.access = ContainerLevelAccess.m_39289_(inv.f_35978_.m_9236_(), pos);
    }

    public static UltimateFakeMenu createClientMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        return new UltimateFakeMenu(id, inv, pos);
    }

    /**
     * Returns null when there is no access or the position no longer holds an
     * UltimateFakeBlockEntity.
     */
    public UltimateFakeBlockEntity getFakeBE() {
        return access == null ? null :
                access.m_39299_((level, pos) -> level.m_7702_(pos) instanceof UltimateFakeBlockEntity be ? be : null, null);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // No slots exist, so shift-clicking never moves items.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Stays valid while the block entity is present and m_20275_ to the block centre is at
        // most 64.0; the true argument is the fallback of m_39299_.
        return access.m_39299_((level, pos) ->
                level.m_7702_(pos) instanceof UltimateFakeBlockEntity &&
                        player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0,
                true);
    }

    // Next redstone mode, skipping modes whose property is already set or applied to adjacent blocks
    private int getNextValidRedstoneMode(UltimateFakeBlockEntity be, int current) {
        // Example: current 0 with baseIntangible set gives next 1, skipped to 2; if invisible is
        // also set, 2 becomes 0. From current 2, next is 0, which is never skipped.
        boolean skipIntangible = be.baseIntangible || be.applyToAdjacentIntangible;
        boolean skipInvisible = be.baseInvisible || be.applyToAdjacentInvisible;
        int next = (current + 1) % 3;
        if (next == 1 && skipIntangible) next = (next + 1) % 3;
        if (next == 2 && skipInvisible) next = (next + 1) % 3;
        return next;
    }

    @Override
    public boolean m_6366_(Player player, int buttonId) {
        // Button clicks are acted on only on the server, so the client returns true at once; a
        // missing block entity returns false.
        if (player.m_9236_().f_46443_) return true;
        UltimateFakeBlockEntity be = getFakeBE();
        if (be == null) return false;
        switch (buttonId) {
            case 0 -> be.toggleBaseIntangible();
            case 1 -> be.toggleApplyIntangible();
            case 2 -> be.toggleBaseInvisible();
            case 3 -> be.toggleApplyInvisible();
            case 4 -> {
                // The next mode is computed before clearing the redstone effect, and the entity is
                // fetched again because applyRedstoneEffect may swap the block through
                // updateBlockType and leave a new block entity at the position.
                int nextMode = getNextValidRedstoneMode(be, be.redstoneMode);
                be.applyRedstoneEffect(false);
                be = getFakeBE();
                // The mode is set directly, so cycleRedstoneMode's lock checks, propagation and
                // sync do not run for this button.
                be.redstoneMode = nextMode;
                be.m_6596_();
            }
            case 5 -> be.toggleApplyRedstone();
            case 6 -> be.setDisguise(ModBlocks.DEFAULT_FAKE.get().m_49966_());
            // Button 6 resets only this block's disguise; button 7 also resets every connected
            // fake block.
            case 7 -> {
                be.setDisguise(ModBlocks.DEFAULT_FAKE.get().m_49966_());
                for (BlockPos p : UltimateFakeBlock.getConnected(player.m_9236_(), be.m_58899_())) {
                    if (p.equals(be.m_58899_())) continue;
                    BlockEntity adjBe = player.m_9236_().m_7702_(p);
                    if (adjBe instanceof UltimateFakeBlockEntity adj) {
                        adj.setDisguise(ModBlocks.DEFAULT_FAKE.get().m_49966_());
                        adj.m_6596_();
                        adj.syncToClient();
                    }
                }
            }
            // Copies this block's disguise, including a null one, onto every connected fake block
            // except this one.
            case 8 -> {
                for (BlockPos p : UltimateFakeBlock.getConnected(player.m_9236_(), be.m_58899_())) {
                    if (p.equals(be.m_58899_())) continue;
                    BlockEntity adjBe = player.m_9236_().m_7702_(p);
                    if (adjBe instanceof UltimateFakeBlockEntity adj) {
                        adj.setDisguise(be.getDisguise());
                        adj.m_6596_();
                        adj.syncToClient();
                    }
                }
            }
        }
        // The message goes only to the clicking player and holds the state of be after the action,
        // which for button 4 is the entity fetched again.
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                new UpdateFakeBEMessage(be.m_58899_(), be.baseIntangible, be.baseInvisible,
                        be.applyToAdjacentIntangible, be.applyToAdjacentInvisible, be.applyToAdjacentRedstone,
                        be.applyToAdjacentClear, be.lockedIntangible, be.lockedInvisible, be.lockedRedstone,
                        be.redstoneMode, be.disguise));
        player.m_9236_().m_7260_(be.m_58899_(), be.m_58900_(), be.m_58900_(), 3);
        player.m_9236_().m_7696_(be.m_58899_(), be.m_58900_().m_60734_(), 1, 0);
        return true;
    }
}
