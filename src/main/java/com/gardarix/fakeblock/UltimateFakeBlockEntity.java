/*
 * Holds the per-block settings of a fake block: intangible and invisible flags, a redstone mode,
 * "apply to adjacent" switches, lock flags and a disguise block state. Each effective flag is the
 * OR of a base value set by the toggle methods and a forced value set by redstone. A toggle
 * changes a field, then updateBlockType swaps the block between the two fake block types, then
 * propagateToAllConnected pushes the value to positions from UltimateFakeBlock.getConnected and
 * locks them, and finally syncToClient runs. State goes to disk through m_183515_ and m_142466_,
 * and to clients through writeSyncData and readSyncData, which must keep the same field order.
 */
package com.gardarix.fakeblock;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class UltimateFakeBlockEntity extends BlockEntity {
    /**
     * Base flags are flipped by the toggle methods and forced flags by applyRedstoneEffect;
     * neither replaces the other, because isIntangibleEffective and isInvisibleEffective OR them
     * together.
     */
    public boolean baseIntangible = false;
    public boolean baseInvisible = false;
    public boolean forcedIntangible = false;
    public boolean forcedInvisible = false;
    /**
     * 0 means redstone does nothing, 1 drives forcedIntangible and 2 drives forcedInvisible;
     * cycleRedstoneMode steps through these modulo 3.
     */
    public int redstoneMode = 0;
    public boolean applyToAdjacentIntangible = false;
    public boolean applyToAdjacentInvisible = false;
    public boolean applyToAdjacentRedstone = false;
    public boolean applyToAdjacentClear = false;
    /**
     * Set on neighbours by propagateToAllConnected when another block applies its setting to them;
     * while set, this block's own toggle for that property returns early.
     */
    public boolean lockedIntangible = false;
    public boolean lockedInvisible = false;
    public boolean lockedRedstone = false;
    /**
     * Null means no disguise; a null value is not written to NBT, and in the sync buffer it is
     * sent as a false presence flag.
     */
    public BlockState disguise = null;
    public int previousPower = 0;

    public UltimateFakeBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ULTIMATE_FAKE_BE.get(), pos, state);
    }

    public boolean isIntangibleEffective() { return baseIntangible || forcedIntangible; }
    public boolean isInvisibleEffective() { return baseInvisible || forcedInvisible; }

    public void setDisguise(BlockState newState) {
        disguise = newState;
        syncToClient();
    }
    public BlockState getDisguise() { return disguise; }

    /**
     * Runs only when a level is attached and its f_46443_ is false, and passes the current state
     * as both the old and new state with flag 3.
     */
    public void syncToClient() {
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            m_6596_();
        }
    }

    /**
     * When the effective intangible flag no longer matches the block type (for example
     * baseIntangible just became true on ULTIMATE_FAKE_BLOCK), the block is replaced by the other
     * type's default state; the data is snapshotted with m_187480_ first and loaded into whatever
     * UltimateFakeBlockEntity then sits at the position, so the settings carry over to the new
     * block.
     */
    private void updateBlockType() {
        if (f_58857_ == null || f_58857_.f_46443_) return;
        boolean shouldBeAir = isIntangibleEffective();
        Block targetBlock = shouldBeAir ?
                ModBlocks.ULTIMATE_FAKE_AIR_BLOCK.get() :
                ModBlocks.ULTIMATE_FAKE_BLOCK.get();
        if (m_58900_().m_60734_() != targetBlock) {
            CompoundTag savedData = this.m_187480_();
            f_58857_.m_7731_(f_58858_, targetBlock.m_49966_(), 27);
            BlockEntity newBE = f_58857_.m_7702_(f_58858_);
            if (newBE instanceof UltimateFakeBlockEntity newFake) {
                newFake.m_142466_(savedData);
                newFake.m_6596_();
                newFake.syncToClient();
            }
        }
    }

    /**
     * Only flips and marks this block; unlike the other toggles nothing is propagated or synced
     * here.
     */
    public void toggleApplyClear() {
        applyToAdjacentClear = !applyToAdjacentClear;
        m_6596_();
    }

    /**
     * Mode 0 changes nothing, and a power value equal to the current forced flag leaves changed
     * false, so repeated calls with the same power skip the block swap, the neighbour update and
     * the sync.
     */
    public void applyRedstoneEffect(boolean powered) {
        if (lockedRedstone) return;
        boolean changed = false;
        if (redstoneMode == 1) {
            if (!lockedIntangible) {
                if (forcedIntangible != powered) {
                    forcedIntangible = powered;
                    changed = true;
                }
            }
        } else if (redstoneMode == 2) {
            if (!lockedInvisible) {
                if (forcedInvisible != powered) {
                    forcedInvisible = powered;
                    changed = true;
                }
            }
        }
        if (changed) updateBlockType();

        // Neighbours get the same forced value without comparing their old one, and their
        // lockedRedstone is not checked; only their lock for the driven property stops the change.
        if (changed && applyToAdjacentRedstone) {
            List<BlockPos> connected = UltimateFakeBlock.getConnected(f_58857_, f_58858_);
            for (BlockPos p : connected) {
                if (p.equals(f_58858_)) continue;
                BlockEntity be = f_58857_.m_7702_(p);
                if (be instanceof UltimateFakeBlockEntity other) {
                    if (redstoneMode == 1 && !other.lockedIntangible) {
                        other.forcedIntangible = powered;
                        other.updateBlockType();
                    }
                    if (redstoneMode == 2 && !other.lockedInvisible) {
                        other.forcedInvisible = powered;
                        other.updateBlockType();
                    }
                    other.syncToClient();
                }
            }
        }
        if (changed) syncToClient();
    }

    /**
     * With applyToAdjacentIntangible on, every connected fake block is locked and given this
     * block's new value, so neighbours follow this block's toggles.
     */
    public void toggleBaseIntangible() {
        if (lockedIntangible) return;
        baseIntangible = !baseIntangible;
        updateBlockType();
        if (applyToAdjacentIntangible) {
            propagateToAllConnected(be -> {
                be.baseIntangible = this.baseIntangible;
                be.updateBlockType();
            }, be -> be.lockedIntangible = true);
        }
        syncToClient();
    }

    /**
     * Turning the switch on copies the current value to the connected blocks and locks them;
     * turning it off copies it once more and unlocks them. The else branch runs only when the
     * switch was on before, since wasApplying holds the old value.
     */
    public void toggleApplyIntangible() {
        if (lockedIntangible) return;
        boolean wasApplying = applyToAdjacentIntangible;
        applyToAdjacentIntangible = !applyToAdjacentIntangible;
        if (applyToAdjacentIntangible) {
            propagateToAllConnected(be -> {
                be.baseIntangible = this.baseIntangible;
                be.updateBlockType();
            }, be -> be.lockedIntangible = true);
        } else if (wasApplying) {
            propagateToAllConnected(be -> {
                be.baseIntangible = this.baseIntangible;
                be.updateBlockType();
            }, be -> be.lockedIntangible = false);
        }
        syncToClient();
    }

    public void toggleBaseInvisible() {
        if (lockedInvisible) return;
        baseInvisible = !baseInvisible;
        updateBlockType();
        if (applyToAdjacentInvisible) {
            propagateToAllConnected(be -> {
                be.baseInvisible = this.baseInvisible;
                be.updateBlockType();
            }, be -> be.lockedInvisible = true);
        }
        syncToClient();
    }

    public void toggleApplyInvisible() {
        if (lockedInvisible) return;
        boolean wasApplying = applyToAdjacentInvisible;
        applyToAdjacentInvisible = !applyToAdjacentInvisible;
        if (applyToAdjacentInvisible) {
            propagateToAllConnected(be -> {
                be.baseInvisible = this.baseInvisible;
                be.updateBlockType();
            }, be -> be.lockedInvisible = true);
        } else if (wasApplying) {
            propagateToAllConnected(be -> {
                be.baseInvisible = this.baseInvisible;
                be.updateBlockType();
            }, be -> be.lockedInvisible = false);
        }
        syncToClient();
    }

    /**
     * Example: mode 0 gives next 1; if lockedIntangible is set the method returns and the mode
     * stays 0. Both forced flags are cleared so the old mode's redstone effect does not linger
     * after switching.
     */
    public void cycleRedstoneMode() {
        if (lockedRedstone) return;
        int next = (redstoneMode + 1) % 3;
        if (next == 1 && lockedIntangible) return;
        if (next == 2 && lockedInvisible) return;
        redstoneMode = next;
        forcedIntangible = false;
        forcedInvisible = false;
        updateBlockType();
        if (applyToAdjacentRedstone) {
            propagateToAllConnected(be -> {
                be.redstoneMode = this.redstoneMode;
                be.forcedIntangible = false;
                be.forcedInvisible = false;
                be.updateBlockType();
            }, be -> be.lockedRedstone = true);
        }
        syncToClient();
    }

    /**
     * Turning on copies only the mode and locks neighbours; turning off passes an empty setter so
     * that only the locks are released.
     */
    public void toggleApplyRedstone() {
        if (lockedRedstone) return;
        applyToAdjacentRedstone = !applyToAdjacentRedstone;
        if (applyToAdjacentRedstone) {
            propagateToAllConnected(be -> be.redstoneMode = this.redstoneMode, be -> be.lockedRedstone = true);
        } else {
            propagateToAllConnected(be -> {}, be -> be.lockedRedstone = false);
        }
        syncToClient();
    }

    /**
     * The lock is applied before the setter for each neighbour; this block's own position is
     * skipped, and positions without an UltimateFakeBlockEntity are ignored.
     */
    private void propagateToAllConnected(Consumer<UltimateFakeBlockEntity> setter, Consumer<UltimateFakeBlockEntity> lockSetter) {
        List<BlockPos> connected = UltimateFakeBlock.getConnected(f_58857_, f_58858_);
        for (BlockPos p : connected) {
            if (p.equals(f_58858_)) continue;
            BlockEntity be = f_58857_.m_7702_(p);
            if (be instanceof UltimateFakeBlockEntity other) {
                lockSetter.accept(other);
                setter.accept(other);
                other.syncToClient();
            }
        }
    }

    /**
     * applyToAdjacentClear is not among the keys written here; it travels only through
     * writeSyncData.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("baseIntangible", baseIntangible);
        tag.m_128379_("baseInvisible", baseInvisible);
        tag.m_128379_("forcedIntangible", forcedIntangible);
        tag.m_128379_("forcedInvisible", forcedInvisible);
        tag.m_128405_("redstoneMode", redstoneMode);
        tag.m_128379_("applyToAdjacentIntangible", applyToAdjacentIntangible);
        tag.m_128379_("applyToAdjacentInvisible", applyToAdjacentInvisible);
        tag.m_128379_("applyToAdjacentRedstone", applyToAdjacentRedstone);
        tag.m_128379_("lockedIntangible", lockedIntangible);
        tag.m_128379_("lockedInvisible", lockedInvisible);
        tag.m_128379_("lockedRedstone", lockedRedstone);
        if (disguise != null) {
            tag.m_128365_("disguise", NbtUtils.m_129202_(disguise));
        }
        tag.m_128405_("previousPower", previousPower);
    }

    /**
     * The disguise is assigned only when the key exists, so a tag without it keeps whatever
     * disguise this entity already had.
     */
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        baseIntangible = tag.m_128471_("baseIntangible");
        baseInvisible = tag.m_128471_("baseInvisible");
        forcedIntangible = tag.m_128471_("forcedIntangible");
        forcedInvisible = tag.m_128471_("forcedInvisible");
        redstoneMode = tag.m_128451_("redstoneMode");
        applyToAdjacentIntangible = tag.m_128471_("applyToAdjacentIntangible");
        applyToAdjacentInvisible = tag.m_128471_("applyToAdjacentInvisible");
        applyToAdjacentRedstone = tag.m_128471_("applyToAdjacentRedstone");
        lockedIntangible = tag.m_128471_("lockedIntangible");
        lockedInvisible = tag.m_128471_("lockedInvisible");
        lockedRedstone = tag.m_128471_("lockedRedstone");
        if (tag.m_128441_("disguise")) {
            disguise = NbtUtils.m_247651_(BuiltInRegistries.f_256975_.m_255303_(), tag.m_128469_("disguise"));
        }
        previousPower = tag.m_128451_("previousPower");
    }

    /**
     * The tag from super is extended with every field that m_183515_ writes, so it carries the
     * full saved state.
     */
    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }

    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * readSyncData reads fields in exactly this order, so adding or reordering a field means
     * changing both methods together; the forced flags and previousPower are not part of this
     * buffer.
     */
    public void writeSyncData(FriendlyByteBuf buf) {
        buf.writeBoolean(baseIntangible);
        buf.writeBoolean(baseInvisible);
        buf.writeBoolean(applyToAdjacentIntangible);
        buf.writeBoolean(applyToAdjacentInvisible);
        buf.writeBoolean(applyToAdjacentRedstone);
        buf.writeBoolean(lockedIntangible);
        buf.writeBoolean(lockedInvisible);
        buf.writeBoolean(lockedRedstone);
        buf.writeInt(redstoneMode);
        buf.writeBoolean(applyToAdjacentClear);
        buf.writeBoolean(disguise != null);
        if (disguise != null) {
            buf.m_130079_(NbtUtils.m_129202_(disguise));
        }
    }

    public void readSyncData(FriendlyByteBuf buf) {
        baseIntangible = buf.readBoolean();
        baseInvisible = buf.readBoolean();
        applyToAdjacentIntangible = buf.readBoolean();
        applyToAdjacentInvisible = buf.readBoolean();
        applyToAdjacentRedstone = buf.readBoolean();
        lockedIntangible = buf.readBoolean();
        lockedInvisible = buf.readBoolean();
        lockedRedstone = buf.readBoolean();
        redstoneMode = buf.readInt();
        this.applyToAdjacentClear = buf.readBoolean();
        boolean hasDisguise = buf.readBoolean();
        // Unlike m_142466_, a false presence flag clears the disguise to null here.
        disguise = hasDisguise ? NbtUtils.m_247651_(BuiltInRegistries.f_256975_.m_255303_(), buf.m_130260_()) : null;
    }
}
