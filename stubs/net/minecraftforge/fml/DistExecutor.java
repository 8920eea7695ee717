// Stand-in for Forge's DistExecutor: runs code on the running side, the client here.
package net.minecraftforge.fml;

import java.io.Serializable;
import java.util.function.Supplier;
import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    /**
     * Always the client here, unlike the game.
     */
    private static final Dist RUNNING = Dist.CLIENT;

    public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun) {
        if (dist == RUNNING) toRun.get().run();
    }

    public interface SafeRunnable extends Runnable, Serializable {
    }
}
