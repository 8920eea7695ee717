// Stand-in for the game's MultiBufferSource: where vertices would go; the stand-in draws no pixels.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
