// Stand-in for the game's InteractionResult: what a right-click came to.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
