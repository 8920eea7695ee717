/*
 * Draws each fake block entity on the client by rendering a single block model in its place. It
 * starts from the disguise state and falls back to DEFAULT_FAKE when none is set or the disguise
 * is air. It swaps in CONTROLLING_FAKE for blocks with an adjacent-effect flag while the local
 * player holds the fake item. Invisible blocks are skipped unless that item is held.
 */
package com.gardarix.fakeblock;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class UltimateFakeBERenderer implements BlockEntityRenderer<UltimateFakeBlockEntity> {

    public UltimateFakeBERenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void m_6922_(UltimateFakeBlockEntity be, float partialTick, PoseStack poseStack,
                      MultiBufferSource buffer, int packedLight, int packedOverlay) {

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // With no local player no world is being viewed, so nothing is drawn.
        if (player == null) {
            return;
        }

        // The item counts in either the main hand or the off hand.
        boolean isHoldingFake = player.m_21205_().m_41720_() == ModItems.ULTIMATE_FAKE_ITEM.get() ||
                                player.m_21206_().m_41720_() == ModItems.ULTIMATE_FAKE_ITEM.get();
        
        // Holding the fake item reveals invisible blocks so they can still be found and edited.
        if (be.isInvisibleEffective() && !isHoldingFake) {
            return;
        }

        BlockState renderState = be.getDisguise();
        if (renderState == null || renderState.m_60795_()) {
            renderState = ModBlocks.DEFAULT_FAKE.get().m_49966_();
        }

        boolean isControlling = be.applyToAdjacentIntangible || be.applyToAdjacentInvisible || be.applyToAdjacentRedstone;
        if (isHoldingFake && isControlling) {
            renderState = ModBlocks.CONTROLLING_FAKE.get().m_49966_();
        }

        BlockRenderDispatcher dispatcher = mc.m_91289_();
        // Uses the light and overlay passed in for this block entity, so the disguise is lit as
        // the block's own position.
        dispatcher.renderSingleBlock(renderState, poseStack, buffer, packedLight, packedOverlay,
            ModelData.EMPTY, null);
    }
}
