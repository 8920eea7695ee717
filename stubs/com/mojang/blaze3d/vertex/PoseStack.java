// Stand-in for the game's PoseStack: the stand-in draws no pixels, so there is no transform to keep.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
