/*
 * Exercises the screen as the player meets it: each test starts a new game, places fake blocks at
 * a and b and opens b's screen with an empty-handed sneak use. Checks read the lines renderScreen
 * returns for a mouse position, click buttons by texture path with clickOn, and compare the server
 * and client block entities to see which changes crossed the network.
 */
package com.gardarix.fakeblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Game;

// The configuration screen as the stand-in opens, draws and clicks it
class ScreenTest {
    private final BlockPos a = new BlockPos(0, 64, 0), b = new BlockPos(1, 64, 0);
    private Game game;

    @BeforeEach
    void openTheScreenOfB() throws Exception {
        game = Game.start(FakeBlockMod.class);
        for (BlockPos pos : List.of(a, b)) game.serverLevel.m_7731_(pos, ModBlocks.ULTIMATE_FAKE_BLOCK.get().m_49966_(), 3);
        // Keeps the player at the blocks' height, so the reach test only has to move x.
        game.serverPlayer.y = 64;
        game.use(b, null, true);
    }

    private UltimateFakeBlockEntity client(BlockPos pos) { return (UltimateFakeBlockEntity) game.clientLevel.m_7702_(pos); }
    private UltimateFakeBlockEntity server(BlockPos pos) { return (UltimateFakeBlockEntity) game.serverLevel.m_7702_(pos); }

    // The texture that the render drew for a button, e.g. intangible_toggle_hover
    private static String texture(List<String> drawn, String button) {
        // Takes the first drawn line for the button and cuts from just after /buttons/ (9
        // characters) up to .png, so a line holding buttons/intangible_toggle_hover.png yields
        // intangible_toggle_hover; orElseThrow fails the test if the button was not drawn.
        String line = drawn.stream().filter(l -> l.contains("/buttons/" + button)).findFirst().orElseThrow();
        return line.substring(line.indexOf("/buttons/") + 9, line.indexOf(".png"));
    }

    @Test
    void sneakRightClickOpensTheMenuOnBothSidesAndTheScreen() {
        assertInstanceOf(UltimateFakeMenu.class, game.serverPlayer.containerMenu);
        UltimateFakeMenu clientMenu = assertInstanceOf(UltimateFakeMenu.class, game.localPlayer.containerMenu);
        assertNotSame(game.serverPlayer.containerMenu, clientMenu);
        assertEquals(b, clientMenu.pos);
        UltimateFakeScreen screen = assertInstanceOf(UltimateFakeScreen.class, game.minecraft.screen);
        assertEquals("Ultimate Fake Block", screen.getTitle().getString());
        // Nine button lines, one per button id 0 to 8.
        assertEquals(9, game.renderScreen(0, 0).stream().filter(line -> line.contains("/buttons/")).count());
    }

    @Test
    void theScreenDrawsEachButtonByStateWithItsTooltipAndIgnoresInactiveOnes() {
        // At 130,70 the mouse is over the intangible toggle, so only that button uses its _hover
        // texture, while apply_intangible shows off, redstone_mode none and clear_disguise locked
        // because b has no disguise to clear.
        List<String> drawn = game.renderScreen(130, 70);
        assertTrue(drawn.contains("texture fakeblock:textures/gui/ultimate_fake_gui.png at 96,34"));
        assertTrue(drawn.contains("text Ultimate Fake Block at 64,12"));
        assertEquals("intangible_toggle_hover", texture(drawn, "intangible_toggle"));
        assertEquals("apply_intangible", texture(drawn, "apply_intangible"));
        assertEquals("redstone_mode_none", texture(drawn, "redstone_mode"));
        assertEquals("clear_disguise_locked", texture(drawn, "clear_disguise"));
        assertTrue(drawn.contains("tooltip Toggle Intangible: OFF"));

        // The inactive button ignores the click, so clickOn returns false and the disguise stays
        // null; hovering it at 110,170 adds Locked under its tooltip.
        assertFalse(game.clickOn("buttons/clear_disguise"));
        assertNull(server(b).getDisguise());
        assertTrue(game.renderScreen(110, 170).contains("tooltip Clear Texture\nLocked"));

        // With Intangible applied to neighbours the mode cycle passes over Intangible to
        // Invisible, and the invisible toggle is expected to lock while Invisible is the redstone
        // mode.
        game.clickOn("buttons/apply_intangible");
        game.clickOn("buttons/redstone_mode"); // skips Intangible, applied to adjacent
        drawn = game.renderScreen(0, 0);
        assertEquals("apply_intangible_on", texture(drawn, "apply_intangible"));
        assertEquals("redstone_mode_invisible", texture(drawn, "redstone_mode"));
        assertEquals("invisible_toggle_locked", texture(drawn, "invisible_toggle"));

        // a is now controlled by b, so its intangible toggle is drawn locked and the tooltip says
        // why.
        game.use(a, null, true);
        drawn = game.renderScreen(130, 70);
        assertEquals("intangible_toggle_locked", texture(drawn, "intangible_toggle"));
        assertTrue(drawn.contains("tooltip Toggle Intangible: OFF\nControlled by adjacent block"));
    }

    @Test
    void aClickReachesTheServerOnlyWithin8BlocksAndTheMessageBringsTheValuesBack() {
        // b is at x 1: from x 10 the player is 9 blocks off along x and the click must not reach
        // the server, from x 9 it is 8 off and must, with the new value echoed to the client's
        // entity.
        game.renderScreen(0, 0);
        game.serverPlayer.x = 10;
        game.clickOn("buttons/invisible_toggle");
        assertFalse(server(b).baseInvisible);
        game.serverPlayer.x = 9;
        game.clickOn("buttons/invisible_toggle");
        assertTrue(server(b).baseInvisible && client(b).baseInvisible);

        // A message sent to the player should change the client entity alone; the nine booleans
        // are positional, so the asserts below name the five fields expected true and the four
        // expected false, and the server's disguise stays null.
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> game.serverPlayer), new UpdateFakeBEMessage(b,
                true, false, false, true, true, false, true, false, true, 2, Blocks.STONE.m_49966_()));
        UltimateFakeBlockEntity be = client(b);
        assertTrue(be.baseIntangible && be.applyToAdjacentInvisible && be.applyToAdjacentRedstone && be.lockedIntangible && be.lockedRedstone);
        assertFalse(be.baseInvisible || be.applyToAdjacentIntangible || be.applyToAdjacentClear || be.lockedInvisible);
        assertEquals(2, be.redstoneMode);
        assertSame(Blocks.STONE.m_49966_(), be.getDisguise());
        assertNull(server(b).getDisguise());
    }
}
