// Stand-in for the game's BlockHitResult: where on a block the player clicked.
package net.minecraft.world.phys;

public class BlockHitResult {
}
