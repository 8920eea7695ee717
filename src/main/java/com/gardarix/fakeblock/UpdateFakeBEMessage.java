/*
 * Carries a full copy of one fake block entity's flags, redstone mode and optional disguise block
 * state, keyed by its position, and writes them into the matching block entity on the client.
 * encode and decode must write and read the fields in exactly the same order, because the buffer
 * holds them with no names or tags. handle defers the copy to the game thread and runs it only on
 * the client dist. clientHandle overwrites every carried field instead of merging them, then calls
 * m_6596_ on the entity.
 */
package com.gardarix.fakeblock;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class UpdateFakeBEMessage {
    private final BlockPos pos;
    private final boolean baseIntangible;
    private final boolean baseInvisible;

    // Adjacent application flags
    private final boolean applyToAdjacentIntangible;
    private final boolean applyToAdjacentInvisible;
    private final boolean applyToAdjacentRedstone;
    private final boolean applyToAdjacentClear;

    // Lock states
    private final boolean lockedIntangible;
    private final boolean lockedInvisible;
    private final boolean lockedRedstone;

    /**
     * Sent as a full int with no range check; the screen treats any value outside 0 to 2 as none.
     */
    private final int redstoneMode;
    /**
     * May be null, meaning no disguise; encode and decode carry this as a presence flag ahead of
     * the state.
     */
    private final BlockState disguise;

    public UpdateFakeBEMessage(
            BlockPos pos,
            boolean baseIntangible,
            boolean baseInvisible,
            boolean applyToAdjacentIntangible,
            boolean applyToAdjacentInvisible,
            boolean applyToAdjacentRedstone,
            boolean applyToAdjacentClear,
            boolean lockedIntangible,
            boolean lockedInvisible,
            boolean lockedRedstone,
            int redstoneMode,
            BlockState disguise
    ) {
        this.pos = pos;
        this.baseIntangible = baseIntangible;
        this.baseInvisible = baseInvisible;
        this.applyToAdjacentIntangible = applyToAdjacentIntangible;
        this.applyToAdjacentInvisible = applyToAdjacentInvisible;
        this.applyToAdjacentRedstone = applyToAdjacentRedstone;
        this.applyToAdjacentClear = applyToAdjacentClear;
        this.lockedIntangible = lockedIntangible;
        this.lockedInvisible = lockedInvisible;
        this.lockedRedstone = lockedRedstone;
        this.redstoneMode = redstoneMode;
        this.disguise = disguise;
    }

    public static void encode(UpdateFakeBEMessage msg, FriendlyByteBuf buf) {
        // The field order is: position, two base flags, four apply flags, three lock flags, the
        // mode, then the disguise presence flag and, only when that flag is true, the state as
        // NBT.
        buf.m_130064_(msg.pos);

        buf.writeBoolean(msg.baseIntangible);
        buf.writeBoolean(msg.baseInvisible);

        buf.writeBoolean(msg.applyToAdjacentIntangible);
        buf.writeBoolean(msg.applyToAdjacentInvisible);
        buf.writeBoolean(msg.applyToAdjacentRedstone);
        buf.writeBoolean(msg.applyToAdjacentClear);

        buf.writeBoolean(msg.lockedIntangible);
        buf.writeBoolean(msg.lockedInvisible);
        buf.writeBoolean(msg.lockedRedstone);

        buf.writeInt(msg.redstoneMode);

        // The flag tells decode whether an NBT entry follows, so a null disguise costs only one
        // boolean.
        buf.writeBoolean(msg.disguise != null);
        if (msg.disguise != null) {
            buf.m_130079_(NbtUtils.m_129202_(msg.disguise));
        }
    }

    public static UpdateFakeBEMessage decode(FriendlyByteBuf buf) {

        BlockPos pos = buf.m_130135_();

        boolean baseIntangible = buf.readBoolean();
        boolean baseInvisible = buf.readBoolean();

        boolean applyToAdjacentIntangible = buf.readBoolean();
        boolean applyToAdjacentInvisible = buf.readBoolean();
        boolean applyToAdjacentRedstone = buf.readBoolean();
        boolean applyToAdjacentClear = buf.readBoolean();

        boolean lockedIntangible = buf.readBoolean();
        boolean lockedInvisible = buf.readBoolean();
        boolean lockedRedstone = buf.readBoolean();

        int redstoneMode = buf.readInt();

        boolean hasDisguise = buf.readBoolean();
        BlockState disguise = null;

        if (hasDisguise) {
            // Rebuilds the state from NBT against the block registry lookup. When the flag is
            // false, disguise stays null, and clientHandle then writes that null over any disguise
            // the entity already had.
            disguise = NbtUtils.m_247651_(
                    BuiltInRegistries.f_256975_.m_255303_(),
                    buf.m_130260_()
            );
        }

        return new UpdateFakeBEMessage(
                pos,
                baseIntangible,
                baseInvisible,
                applyToAdjacentIntangible,
                applyToAdjacentInvisible,
                applyToAdjacentRedstone,
                applyToAdjacentClear,
                lockedIntangible,
                lockedInvisible,
                lockedRedstone,
                redstoneMode,
                disguise
        );
    }

    public static void handle(UpdateFakeBEMessage msg, Supplier<NetworkEvent.Context> ctx) {
        // The packet is marked handled at once, while the copy itself runs later on the game
        // thread; on a non-client dist the queued work does nothing.
        ctx.get().enqueueWork(() -> DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> () -> clientHandle(msg)));
        ctx.get().setPacketHandled(true);
    }

    private static void clientHandle(UpdateFakeBEMessage msg) {
        Minecraft mc = Minecraft.m_91087_();
        // When there is no client level, or the position holds no fake block entity, the message
        // is dropped with no retry.
        if (mc.f_91073_ != null && mc.f_91073_.m_7702_(msg.pos) instanceof UltimateFakeBlockEntity be) {

            be.baseIntangible = msg.baseIntangible;
            be.baseInvisible = msg.baseInvisible;

            be.applyToAdjacentIntangible = msg.applyToAdjacentIntangible;
            be.applyToAdjacentInvisible = msg.applyToAdjacentInvisible;
            be.applyToAdjacentRedstone = msg.applyToAdjacentRedstone;
            be.applyToAdjacentClear = msg.applyToAdjacentClear;
            be.lockedIntangible = msg.lockedIntangible;
            be.lockedInvisible = msg.lockedInvisible;
            be.lockedRedstone = msg.lockedRedstone;

            be.redstoneMode = msg.redstoneMode;
            be.disguise = msg.disguise;

            be.m_6596_();
        }
    }
}
