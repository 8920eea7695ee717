// Stand-in for the game's ContainerLevelAccess: a menu's level and position.
package net.minecraft.world.inventory;

import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ContainerLevelAccess {
    private final Level level;
    private final BlockPos pos;

    private ContainerLevelAccess(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public static ContainerLevelAccess m_39289_(Level level, BlockPos pos) { return new ContainerLevelAccess(level, pos); }

    public <T> T m_39299_(BiFunction<Level, BlockPos, T> getter, T otherwise) {
        T result = getter.apply(level, pos);
        return result == null ? otherwise : result;
    }
}
