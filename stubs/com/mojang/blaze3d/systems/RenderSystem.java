// Stand-in for the game's RenderSystem: GL state, which the stand-in has none of.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    /**
     * Binds nothing here, unlike the game's version, which sets the shader texture.
     */
    public static void setShaderTexture(int unit, ResourceLocation texture) {}

    public static void enableBlend() {}

    public static void disableBlend() {}
}
