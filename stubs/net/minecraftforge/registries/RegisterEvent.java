// Stand-in for Forge's RegisterEvent: posted once for each registry, in the game's order.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;

public record RegisterEvent(Registry<?> registry) {
}
