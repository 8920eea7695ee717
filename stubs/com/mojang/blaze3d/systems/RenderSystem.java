// Stand-in for the game's RenderSystem: GL state calls, which the stand-in (no pixels, no GL) takes and drops.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static void setShaderTexture(int unit, ResourceLocation texture) {}

    public static void enableBlend() {}

    public static void disableBlend() {}
}
