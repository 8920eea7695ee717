// Stand-in for the game's Fluid: water, lava and the like.
package net.minecraft.world.level.material;

public class Fluid {
}
