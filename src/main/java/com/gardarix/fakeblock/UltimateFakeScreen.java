/*
 * Draws a 128 by 172 control panel for a fake block's menu with nine square icon buttons, and each
 * button sends its own numeric id through sendButton when pressed. On every frame, each button
 * reads the block entity returned by the menu's getFakeBE. From that entity's lock flags, redstone
 * mode and disguise, and from the apply flags of connected blocks, the button decides whether it
 * can be pressed and picks a texture file. m_88315_ then draws a tooltip for the one hovered
 * button, adding a reason from getDisableReason when the button is disabled.
 * isControlledByAdjacent scans the connected blocks on the client level for both steps.
 */
package com.gardarix.fakeblock;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.entity.BlockEntity;

public class UltimateFakeScreen extends AbstractContainerScreen<UltimateFakeMenu> {
    private static final ResourceLocation BACKGROUND_TEXTURE =
            new ResourceLocation("fakeblock", "textures/gui/ultimate_fake_gui.png");

    // Buttons
    private CustomIconButton intangibleToggle;
    private CustomIconButton applyIntangible;
    private CustomIconButton invisibleToggle;
    private CustomIconButton applyInvisible;
    private CustomIconButton redstoneMode;
    private CustomIconButton applyRedstone;
    private CustomIconButton clearDisguise;
    private CustomIconButton applyClear;
    private CustomIconButton applyAdjDisguise;

    public UltimateFakeScreen(UltimateFakeMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // Fixes the panel size at 128 by 172; m_7856_ and m_7286_ center the panel by taking these
        // two values away from f_96543_ and f_96544_.
        this.f_97726_ = 128;
        this.f_97727_ = 172;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Centers the panel: for a 400 wide area the left edge is (400 - 128) / 2 = 136.
        int left = (f_96543_ - f_97726_) / 2;
        int top = (f_96544_ - f_97727_) / 2;
        int BUTTON_SIZE = 25;

        // Column X positions based on background positions
        int COL1_X = left + 32;
        // Columns sit 40 apart, at left+32, left+72 and left+112; the third column is used only as
        // the base for the spread button in the bottom row.
        int COL2_X = left + 32 + 40;
        int COL3_X = left + 32 + 40 + 40;

        int ROW_SPACING = 6; // vertical spacing between buttons
        // Rows step by 25 + 6 = 31, so the first three rows start at top+32, top+63 and top+94;
        // the bottom row adds 3 * 31 + 7 and lands at top+132.
        int baseY = top + 32;

        // --- Left column: Base toggles ---
        intangibleToggle = this.m_142416_(new CustomIconButton(
                COL1_X, baseY,
                "intangible_toggle",
                b -> sendButton(0),
                BUTTON_SIZE
        ));

        invisibleToggle = this.m_142416_(new CustomIconButton(
                COL1_X, baseY + BUTTON_SIZE + ROW_SPACING,
                "invisible_toggle",
                b -> sendButton(2),
                BUTTON_SIZE
        ));

        redstoneMode = this.m_142416_(new CustomIconButton(
                COL1_X, baseY + 2 * (BUTTON_SIZE + ROW_SPACING),
                "redstone_mode",
                b -> sendButton(4),
                BUTTON_SIZE
        ));

        // The bottom row is shifted 20 left of each column, giving x = left+12, left+52 and
        // left+92, so its three buttons still keep the 40 pixel column spacing.
        clearDisguise = this.m_142416_(new CustomIconButton(
                COL1_X - 20, baseY + 3 * (BUTTON_SIZE + ROW_SPACING) + 7,
                "clear_disguise",
                b -> sendButton(6),
                BUTTON_SIZE
        ));

        applyAdjDisguise = this.m_142416_(new CustomIconButton(
                COL3_X - 20, baseY + 3 * (BUTTON_SIZE + ROW_SPACING) + 7,
                "apply_adj_disguise",
                b -> sendButton(8),
                BUTTON_SIZE
        ));

        // --- Middle column: Apply to adjacent ---
        applyIntangible = this.m_142416_(new CustomIconButton(
                COL2_X, baseY,
                "apply_intangible",
                b -> sendButton(1),
                BUTTON_SIZE
        ));

        applyInvisible = this.m_142416_(new CustomIconButton(
                COL2_X, baseY + BUTTON_SIZE + ROW_SPACING,
                "apply_invisible",
                b -> sendButton(3),
                BUTTON_SIZE
        ));

        applyRedstone = this.m_142416_(new CustomIconButton(
                COL2_X, baseY + 2 * (BUTTON_SIZE + ROW_SPACING),
                "apply_redstone",
                b -> sendButton(5),
                BUTTON_SIZE
        ));

        applyClear = this.m_142416_(new CustomIconButton(
                COL2_X - 20, baseY + 3 * (BUTTON_SIZE + ROW_SPACING) + 7,
                "apply_clear",
                b -> sendButton(7),
                BUTTON_SIZE
        ));
    }

    /**
     * Sends only the bare id along with the menu's f_38840_; the ids pair up as 0/1 intangible,
     * 2/3 invisible, 4/5 redstone, 6/7 clear and 8 spread. Nothing changes locally here, so the
     * buttons only look different once the client-side block entity changes, for example through
     * UpdateFakeBEMessage.
     */
    private void sendButton(int id) {
        this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, id);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Recomputes the same centered origin as m_7856_, so the background and the buttons stay
        // aligned as long as both use f_97726_ and f_97727_.
        int left = (f_96543_ - f_97726_) / 2;
        int top = (f_96544_ - f_97727_) / 2;

        RenderSystem.setShaderTexture(0, BACKGROUND_TEXTURE);
        guiGraphics.m_280218_(BACKGROUND_TEXTURE, left, top, 0, 0, f_97726_, f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The order matters: m_280273_ runs first, then the panel background, then super, which
        // draws the widgets. This puts the icons on top of the panel and the tooltips drawn
        // afterwards on top of everything.
        this.m_280273_(guiGraphics);
        this.m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        UltimateFakeBlockEntity be = this.f_97732_.getFakeBE(); // get the BE
        // Without a block entity the custom tooltips are skipped, but m_280072_ still runs so the
        // call made at the end on the normal path is not lost.
        if (be == null) {
            this.m_280072_(guiGraphics, mouseX, mouseY);
            return;
        }

        // Only render tooltip for the button being hovered
        for (Renderable widget : this.f_169369_) {
            // m_274382_ is the same check each button uses to pick its _hover texture; stopping at
            // the first match keeps two tooltips from being drawn in one frame.
            if (widget instanceof CustomIconButton button && button.m_274382_()) {
                button.renderCustomTooltip(guiGraphics, mouseX, mouseY, be);
                break; // only one tooltip at a time
            }
        }

        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Draws the fixed title at x = 64, half of the 128 panel width, and y = 12, above the
        // first button row at 32.
        guiGraphics.m_280137_(this.f_96547_, "Ultimate Fake Block", f_97726_/2, 12, 0xFFFFFF);
    }

    /**
     * Returns true when any other connected fake block has its apply-to-adjacent flag set for this
     * feature. The block's own position is skipped, so its own flag never locks itself. Returns
     * false when there is no client level, skips entries that are not fake block entities, and
     * matches nothing for any key other than the three known ones, including the empty key used
     * for the clear and spread buttons. It runs for several buttons on every frame and calls
     * getConnected again each time.
     */
    private boolean isControlledByAdjacent(UltimateFakeBlockEntity be, String feature) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null) return false;

        List<BlockPos> connected = UltimateFakeBlock.getConnected(level, be.m_58899_());
        for (BlockPos pos : connected) {
            if (pos.equals(be.m_58899_())) continue;
            BlockEntity other = level.m_7702_(pos);
            if (other instanceof UltimateFakeBlockEntity adj) {
                boolean controls = switch (feature) {
                    case "intangible" -> adj.applyToAdjacentIntangible;
                    case "invisible" -> adj.applyToAdjacentInvisible;
                    case "redstone" -> adj.applyToAdjacentRedstone;
                    default -> false;
                };
                if (controls) return true;
            }
        }
        return false;
    }

    private Component getDisableReason(UltimateFakeBlockEntity be, String feature) {
        // Button names map onto the feature keys used for adjacent control
        String adjacentFeature = feature.contains("intangible") ? "intangible"
                : feature.contains("invisible") ? "invisible"
                : feature.contains("redstone") ? "redstone" : "";
        boolean controlled = isControlledByAdjacent(be, adjacentFeature);
        // Repeats the lock rules in m_87963_ without the adjacent check, which is computed
        // separately above. Mode 1 locks the intangible pair and mode 2 locks the invisible pair.
        // The redstone pair locks when the mode points at a feature that is itself locked, for
        // example lockedInvisible together with mode 2.
        boolean locked = switch (feature) {
            case "intangible_toggle", "apply_intangible" ->
                    be.lockedIntangible || be.redstoneMode == 1;
            case "invisible_toggle", "apply_invisible" ->
                    be.lockedInvisible || be.redstoneMode == 2;
            case "redstone_mode", "apply_redstone" ->
                    be.lockedRedstone || (be.lockedIntangible && be.redstoneMode == 1) || (be.lockedInvisible && be.redstoneMode == 2);
            case "clear_disguise", "apply_clear" ->
                    be.getDisguise() == null;
            default -> false;
        };

        // Adjacent control takes priority over a local lock. A null result means no reason line:
        // apply_adj_disguise with no disguise is disabled but falls to the default case, so its
        // tooltip shows only its label.
        if (controlled) {
            return Component.m_237113_("Controlled by adjacent block");
        } else if (locked) {
            return Component.m_237113_("Locked");
        }
        return null;
    }

    // --- Custom icon button class ---
    private class CustomIconButton extends Button {
        private final String baseName;
        private final int buttonSize;

        /**
         * Creates a square button with empty text; its look comes only from the texture chosen in
         * m_87963_, and baseName selects both that texture and the tooltip text.
         */
        public CustomIconButton(int x, int y, String baseName, OnPress onPress, int buttonSize) {
            super(x, y, buttonSize, buttonSize, Component.m_237119_(), onPress, Button.f_252438_);
            this.baseName = baseName;
            this.buttonSize = buttonSize;
        }

        @Override
        public void m_87963_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
            // Draws nothing and leaves f_93623_ unchanged when the menu has no block entity.
            UltimateFakeBlockEntity be = f_97732_.getFakeBE();
            if (be == null) return;

            boolean hovered = m_274382_();
            boolean locked = false;
            boolean state = false;
            String suffix = "";

            // Determine lock and state
            switch (baseName) {
                // Each case recomputes f_93623_ from the block entity on every frame.
                // renderCustomTooltip reads that field, so the disabled reason it shows follows
                // the last drawn frame. An unknown baseName matches no case, which leaves locked
                // and state false and leaves f_93623_ as it was.
                case "intangible_toggle" -> {
                    locked = be.lockedIntangible || isControlledByAdjacent(be, "intangible") || be.redstoneMode == 1;
                    state = be.baseIntangible;
                    this.f_93623_ = !locked;
                }
                case "apply_intangible" -> {
                    locked = be.lockedIntangible || isControlledByAdjacent(be, "intangible") || be.redstoneMode == 1;
                    state = be.applyToAdjacentIntangible;
                    this.f_93623_ = !locked;
                }
                case "invisible_toggle" -> {
                    locked = be.lockedInvisible || isControlledByAdjacent(be, "invisible") || be.redstoneMode == 2;
                    state = be.baseInvisible;
                    this.f_93623_ = !locked;
                }
                case "apply_invisible" -> {
                    locked = be.lockedInvisible || isControlledByAdjacent(be, "invisible") || be.redstoneMode == 2;
                    state = be.applyToAdjacentInvisible;
                    this.f_93623_ = !locked;
                }
                case "redstone_mode" -> {
                    // redstone_mode never sets state, so it never gets _on; its look carries the
                    // mode name as a suffix instead.
                    locked = be.lockedRedstone || isControlledByAdjacent(be, "redstone")
                            || (be.lockedIntangible && be.redstoneMode == 1)
                            || (be.lockedInvisible && be.redstoneMode == 2);
                    this.f_93623_ = !locked;
                    String[] modeNames = {"none","intangible","invisible"};
                    // Modes 0, 1 and 2 give _none, _intangible and _invisible; any other value,
                    // including a negative one, falls back to _none.
                    suffix = "_" + (be.redstoneMode >= 0 && be.redstoneMode < modeNames.length ? modeNames[be.redstoneMode] : "none");
                }
                case "apply_redstone" -> {
                    locked = be.lockedRedstone || isControlledByAdjacent(be, "redstone")
                            || (be.lockedIntangible && be.redstoneMode == 1)
                            || (be.lockedInvisible && be.redstoneMode == 2);
                    state = be.applyToAdjacentRedstone;
                    this.f_93623_ = !locked;
                }
                case "clear_disguise" -> {
                    // All three disguise buttons are enabled only while a disguise exists, and
                    // locked simply mirrors that.
                    this.f_93623_ = be.getDisguise() != null;
                    locked = !this.f_93623_; // visually locked if no texture
                }
                case "apply_clear" -> {
                    // Locked until there is a disguise
                    this.f_93623_ = be.getDisguise() != null;
                    locked = !this.f_93623_;
                }
                case "apply_adj_disguise" -> {
                    // Enabled only if there is a disguise
                    this.f_93623_ = be.getDisguise() != null;
                    locked = !this.f_93623_;
                }
            }

            // Determine state suffix
            String stateSuffix;
            // The priority is locked, then hover, then on, then plain, so a locked button never
            // shows a hover look.
            if (locked || !this.f_93623_) {
                stateSuffix = "_locked";
            } else if (hovered) {
                stateSuffix = "_hover";
            } else if (state) {
                stateSuffix = "_on";
            } else {
                stateSuffix = "";
            }

            // Append mode suffix for redstone mode
            if (!stateSuffix.equals("_locked") && !stateSuffix.equals("_hover")) {
                stateSuffix += suffix;
            }

            // Always render button background
            ResourceLocation tex = new ResourceLocation("fakeblock", "textures/gui/buttons/" + baseName + stateSuffix + ".png");

            RenderSystem.enableBlend(); // optional if texture has transparency
            gui.m_280163_(tex, this.m_252754_(), this.m_252907_(), 0.0F, 0.0F, buttonSize, buttonSize, buttonSize, buttonSize);
            // Blending is switched off right after the draw so that later draws on this frame are
            // not affected.
            RenderSystem.disableBlend();
        }

        public void renderCustomTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, UltimateFakeBlockEntity be) {
            // Labels read the live flags, so the text follows the block entity; a redstone mode
            // outside 0 to 2 shows ???.
            Component tooltip = switch (baseName) {
                case "intangible_toggle" ->
                        Component.m_237113_("Toggle Intangible: " + (be.baseIntangible ? "ON" : "OFF"));
                case "apply_intangible" ->
                        Component.m_237113_("Apply Intangible to Adjacent: " + (be.applyToAdjacentIntangible ? "Yes" : "No"));
                case "invisible_toggle" ->
                        Component.m_237113_("Toggle Invisible: " + (be.baseInvisible ? "ON" : "OFF"));
                case "apply_invisible" ->
                        Component.m_237113_("Apply Invisible to Adjacent: " + (be.applyToAdjacentInvisible ? "Yes" : "No"));
                case "redstone_mode" -> {
                    String[] modes = {"None", "Intangible", "Invisible"};
                    String mode = be.redstoneMode >= 0 && be.redstoneMode < modes.length ? modes[be.redstoneMode] : "???";
                    yield Component.m_237113_("Redstone Mode: " + mode);
                }
                case "apply_redstone" ->
                        Component.m_237113_("Apply Redstone to Adjacent: " + (be.applyToAdjacentRedstone ? "Yes" : "No"));
                case "clear_disguise" ->
                        Component.m_237113_("Clear Texture");
                case "apply_clear" ->
                        Component.m_237113_("Clear Adjacent Textures");
                case "apply_adj_disguise" ->
                        Component.m_237113_("Spread Texture");
                default -> Component.m_237119_();
            };

            // Add disabled reason if button is inactive
            if (!this.f_93623_) {
                Component reason = getDisableReason(be, baseName);
                if (reason != null) {
                    tooltip = tooltip.m_6881_().m_130946_("\n").m_7220_(reason);
                }
            }

            // Skips drawing when the built text is empty, as it is for an unknown baseName.
            if (!tooltip.getString().isEmpty()) {
                guiGraphics.m_280557_(f_96547_, tooltip, mouseX, mouseY);
            }
        }
    }
}
