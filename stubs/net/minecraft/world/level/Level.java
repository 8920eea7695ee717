// Stand-in for the game's Level: blocks, block entities and signals; server changes reach the client.
package net.minecraft.world.level;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelAccessor {
    public final boolean f_46443_;
    private final Level client;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, Integer> signals = new HashMap<>();

    // client: the client level that a server level's changes reach; null for a client level
    public Level(boolean clientSide, Level client) {
        this.f_46443_ = clientSide;
        this.client = client;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        Block old = m_8055_(pos).m_60734_();
        states.put(pos, state);
        if (old != state.m_60734_()) {
            blockEntities.remove(pos);
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
                blockEntity.f_58857_ = this;
                blockEntities.put(pos, blockEntity);
            }
        }
        // Every change reaches the client at once, whatever the flags, while the game sends it to
        // clients only when flag 2 is set.
        if (client != null) client.m_7731_(pos, state, flags);
        if ((flags & 1) != 0) updateNeighbours(pos);
        return true;
    }

    // The block entity's update packet goes as bytes to the client's
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity blockEntity = m_7702_(pos);
        if (client == null || blockEntity == null
                || !(blockEntity.m_58483_() instanceof ClientboundBlockEntityDataPacket packet)) return;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130079_(packet.getTag());
        BlockEntity clientBlockEntity = client.m_7702_(pos);
        if (clientBlockEntity != null) clientBlockEntity.m_142466_(buf.m_130260_());
    }

    // No block here handles block events
    public void m_7696_(BlockPos pos, Block block, int eventId, int eventParam) {}

    /**
     * Reads only the sources set through setSignal on the neighbouring positions, where the game
     * asks each neighbouring block for the power it sends this way.
     */
    public int m_277086_(BlockPos pos) {
        int best = 0;
        for (Direction direction : Direction.values()) {
            best = Math.max(best, signals.getOrDefault(pos.m_121945_(direction), 0));
        }
        return best;
    }

    // The stand-in's redstone source at pos (power 0 takes it away)
    public void setSignal(BlockPos pos, int power) {
        if (power > 0) signals.put(pos, power);
        else signals.remove(pos);
        updateNeighbours(pos);
    }

    private void updateNeighbours(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockPos neighbour = pos.m_121945_(direction);
            BlockState state = m_8055_(neighbour);
            state.m_60734_().m_6861_(state, this, neighbour, m_8055_(pos).m_60734_(), pos, false);
        }
    }
}
