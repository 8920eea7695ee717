/*
 * Drives the fake block as gameplay would, placing it, using items on it and sending menu button
 * ids, then checks the result in both the server and client levels, since each change is expected
 * to be synced. The helpers read the block entity or the block at a position in either level, and
 * press reaches a button without drawing the screen, which ScreenTest covers. Each test starts a
 * new Game with fake blocks at a, b and c in a row, so the apply-to-adjacent tests see them as one
 * connected group.
 */
package com.gardarix.fakeblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Game;

// The block in the world, driven from the server as the game drives it
class WorldTest {
    /**
     * a, b and c sit next to each other along x, so apply-to-adjacent from b reaches both a and c.
     */
    private final BlockPos a = new BlockPos(0, 64, 0), b = new BlockPos(1, 64, 0), c = new BlockPos(2, 64, 0);
    private Game game;

    @BeforeEach
    void start() throws Exception {
        game = Game.start(FakeBlockMod.class);
        for (BlockPos pos : List.of(a, b, c)) game.serverLevel.m_7731_(pos, ModBlocks.ULTIMATE_FAKE_BLOCK.get().m_49966_(), 3);
    }

    /**
     * The cast is unchecked: another entity type at pos fails with ClassCastException, and no
     * entity at all with a NullPointerException at the first field read.
     */
    private UltimateFakeBlockEntity be(Level level, BlockPos pos) { return (UltimateFakeBlockEntity) level.m_7702_(pos); }
    private UltimateFakeBlockEntity server(BlockPos pos) { return be(game.serverLevel, pos); }
    private UltimateFakeBlockEntity client(BlockPos pos) { return be(game.clientLevel, pos); }
    /**
     * Tests compare this with ULTIMATE_FAKE_BLOCK and ULTIMATE_FAKE_AIR_BLOCK to tell which
     * variant stands at pos.
     */
    private Block block(Level level, BlockPos pos) { return level.m_8055_(pos).m_60734_(); }

    // Sneak + right-click opens the menu; the button then reaches it as a click from the client does
    private void press(BlockPos pos, int buttonId) {
        game.use(pos, null, true);
        game.serverPlayer.containerMenu.m_6366_(game.serverPlayer, buttonId);
    }

    @Test
    void placingMakesTheBlockEntityOnServerAndClient() {
        assertInstanceOf(UltimateFakeBlockEntity.class, game.serverLevel.m_7702_(a));
        assertInstanceOf(UltimateFakeBlockEntity.class, game.clientLevel.m_7702_(a));
    }

    @Test
    void rightClickWithAnotherBlockDisguisesItOnServerAndClient() {
        // A block item gives CONSUME and sets that block's state as the disguise, the same
        // instance on both sides; a second block item replaces it.
        assertEquals(InteractionResult.CONSUME, game.use(a, Items.STONE, false));
        assertSame(Blocks.STONE.m_49966_(), server(a).getDisguise());
        assertSame(Blocks.STONE.m_49966_(), client(a).getDisguise());
        assertEquals(InteractionResult.CONSUME, game.use(a, Items.OAK_PLANKS, false));
        assertSame(Blocks.OAK_PLANKS.m_49966_(), client(a).getDisguise());

        // The fake block's own item gets FAIL and a stick PASS; the direct client call returns
        // SUCCESS with stone held, yet the disguise stays oak planks on both levels.
        assertEquals(InteractionResult.FAIL, game.use(a, ModItems.ULTIMATE_FAKE_ITEM.get(), false));
        assertEquals(InteractionResult.PASS, game.use(a, Items.STICK, false));
        game.localPlayer.mainHand = new ItemStack(Items.STONE);
        BlockState state = game.clientLevel.m_8055_(a);
        assertEquals(InteractionResult.SUCCESS, state.m_60734_().m_6227_(state, game.clientLevel, a, game.localPlayer, InteractionHand.MAIN_HAND, null));
        assertSame(Blocks.OAK_PLANKS.m_49966_(), server(a).getDisguise());
        assertSame(Blocks.OAK_PLANKS.m_49966_(), client(a).getDisguise());
    }

    @Test
    void intangibleSwapsToTheAirVariantKeepingItsDataAndBack() {
        // Stone and Invisible are set first so the check shows the swap to the air variant
        // carrying the entity's flags and disguise across, in both levels.
        game.use(a, Items.STONE, false);
        press(a, 2);
        press(a, 0);
        for (Level level : List.of(game.serverLevel, game.clientLevel)) {
            assertSame(ModBlocks.ULTIMATE_FAKE_AIR_BLOCK.get(), block(level, a));
            assertTrue(be(level, a).baseIntangible && be(level, a).baseInvisible);
            assertSame(Blocks.STONE.m_49966_(), be(level, a).getDisguise());
        }
        BlockState state = game.serverLevel.m_8055_(a);
        // The air variant has an empty collision shape but a non-empty outline, and a second press
        // of button 0 on it swaps back with Invisible and the disguise kept.
        assertTrue(state.m_60734_().m_5939_(state, game.serverLevel, a, null).isEmpty());
        assertFalse(state.m_60734_().m_5940_(state, game.serverLevel, a, null).isEmpty());

        press(a, 0);
        assertSame(ModBlocks.ULTIMATE_FAKE_BLOCK.get(), block(game.clientLevel, a));
        assertTrue(client(a).baseInvisible);
        assertSame(Blocks.STONE.m_49966_(), client(a).getDisguise());
    }

    @Test
    void applyToAdjacentSetsAndLocksEveryConnectedFakeBlock() {
        // beyond at x 3 touches c, while apart at x 5 leaves x 4 empty and falls outside the
        // group; making a and c intangible first checks that the group also runs through air
        // variants.
        BlockPos beyond = new BlockPos(3, 64, 0), apart = new BlockPos(5, 64, 0);
        for (BlockPos pos : List.of(beyond, apart)) game.serverLevel.m_7731_(pos, ModBlocks.ULTIMATE_FAKE_BLOCK.get().m_49966_(), 3);
        press(a, 0);
        press(c, 0); // beyond is connected to b through c's air variant

        // Applying Intangible copies b's value, off, onto a, c and beyond, turning them solid, and
        // locks them; a then ignores its own button 0, and toggling b carries the change out to
        // beyond.
        press(b, 1);
        for (BlockPos pos : List.of(a, c, beyond)) {
            assertSame(ModBlocks.ULTIMATE_FAKE_BLOCK.get(), block(game.serverLevel, pos));
            assertTrue(server(pos).lockedIntangible && client(pos).lockedIntangible);
        }
        assertFalse(server(apart).lockedIntangible);
        press(a, 0); // locked: ignored
        assertFalse(server(a).baseIntangible);
        press(b, 0);
        assertSame(ModBlocks.ULTIMATE_FAKE_AIR_BLOCK.get(), block(game.clientLevel, beyond));

        // Each apply button is a toggle: 2, 3 and 5 set Invisible on b, spread it and lock it
        // together with the redstone lock, and 1, 3 and 5 again turn every apply off, which
        // unlocks a.
        press(b, 2);
        press(b, 3);
        press(b, 5);
        assertTrue(client(a).baseInvisible && client(a).lockedInvisible && client(a).lockedRedstone);
        press(b, 1);
        press(b, 3);
        press(b, 5);
        assertFalse(server(a).lockedIntangible || server(a).lockedInvisible || server(a).lockedRedstone);
    }

    @Test
    void redstoneForcesTheModesPropertyWhilePowered() {
        // Trace: b is invisible, so button 4 twice goes from 0 to 1 and then, skipping Invisible,
        // back to 0; button 2 makes b visible again so the next press lands on 1, Intangible.
        press(b, 2);
        press(b, 4);
        press(b, 4); // Invisible is skipped while b is invisible
        assertEquals(0, server(b).redstoneMode);
        press(b, 2);

        press(b, 4);
        BlockPos source = b.m_121945_(Direction.UP);
        // While the block above b carries a signal, b is forced into the air variant; setting it
        // to 0 restores the solid one.
        game.serverLevel.setSignal(source, 15);
        assertSame(ModBlocks.ULTIMATE_FAKE_AIR_BLOCK.get(), block(game.clientLevel, b));
        game.serverLevel.setSignal(source, 0);
        assertSame(ModBlocks.ULTIMATE_FAKE_BLOCK.get(), block(game.clientLevel, b));

        // Apply Redstone spreads b's mode, so all three swap and show forcedIntangible while
        // powered; switching to Invisible mid-signal drops the forced Intangible, all are solid
        // once power ends, and the next power makes b and a effectively invisible.
        press(b, 5);
        game.serverLevel.setSignal(source, 15);
        for (BlockPos pos : List.of(a, b, c)) {
            assertSame(ModBlocks.ULTIMATE_FAKE_AIR_BLOCK.get(), block(game.clientLevel, pos));
            assertTrue(client(pos).forcedIntangible);
        }
        press(b, 4); // Invisible while powered: Intangible is no longer forced
        game.serverLevel.setSignal(source, 0);
        for (BlockPos pos : List.of(a, b, c)) assertSame(ModBlocks.ULTIMATE_FAKE_BLOCK.get(), block(game.clientLevel, pos));

        game.serverLevel.setSignal(source, 15);
        assertTrue(server(b).isInvisibleEffective() && server(a).isInvisibleEffective());
        game.serverLevel.setSignal(source, 0);
        assertFalse(server(b).isInvisibleEffective() || server(a).isInvisibleEffective());
    }

    @Test
    void textureButtonsClearAndSpreadTheDisguise() {
        // Button 6 resets only b to DEFAULT_FAKE's state rather than null, button 7 spreads that
        // reset, and button 8 copies b's current disguise, oak planks, onto a and c.
        for (BlockPos pos : List.of(a, b, c)) game.use(pos, Items.STONE, false);
        BlockState defaultFake = ModBlocks.DEFAULT_FAKE.get().m_49966_();
        press(b, 6);
        assertSame(defaultFake, client(b).getDisguise());
        assertSame(Blocks.STONE.m_49966_(), client(a).getDisguise());
        press(b, 7);
        for (BlockPos pos : List.of(a, b, c)) assertSame(defaultFake, client(pos).getDisguise());
        game.use(b, Items.OAK_PLANKS, false);
        press(b, 8);
        for (BlockPos pos : List.of(a, c)) assertSame(Blocks.OAK_PLANKS.m_49966_(), client(pos).getDisguise());
    }

    @Test
    void savedUpdateAndSyncDataComeBack() {
        UltimateFakeBlockEntity saved = server(a);
        // Fields are set directly, previousPower and applyToAdjacentClear included, so the round
        // trips test storage and not gameplay.
        saved.baseIntangible = saved.forcedInvisible = saved.applyToAdjacentRedstone = saved.lockedInvisible = true;
        saved.applyToAdjacentClear = true;
        saved.redstoneMode = 2;
        saved.previousPower = 7;
        saved.disguise = Blocks.OAK_PLANKS.m_49966_();

        CompoundTag tag = saved.m_187480_();
        // The disguise is kept as a nested compound whose Name holds the block's id, here
        // minecraft:oak_planks.
        assertEquals("minecraft:oak_planks", tag.m_128469_("disguise").getString("Name"));
        // Both the m_187480_ tag and the m_5995_ tag must bring back every checked field,
        // previousPower 7 included, when loaded into a fresh entity at a.
        for (CompoundTag data : List.of(tag, saved.m_5995_())) {
            UltimateFakeBlockEntity loaded = new UltimateFakeBlockEntity(a, saved.m_58900_());
            loaded.m_142466_(data);
            assertTrue(loaded.baseIntangible && loaded.forcedInvisible && loaded.applyToAdjacentRedstone && loaded.lockedInvisible);
            assertFalse(loaded.baseInvisible || loaded.forcedIntangible || loaded.lockedRedstone);
            assertEquals(2, loaded.redstoneMode);
            assertEquals(7, loaded.previousPower);
            assertSame(Blocks.OAK_PLANKS.m_49966_(), loaded.getDisguise());
        }

        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        saved.writeSyncData(buf);
        UltimateFakeBlockEntity synced = new UltimateFakeBlockEntity(a, saved.m_58900_());
        synced.readSyncData(buf);
        assertTrue(synced.baseIntangible && synced.applyToAdjacentRedstone && synced.lockedInvisible && synced.applyToAdjacentClear);
        assertFalse(synced.baseInvisible || synced.lockedRedstone);
        assertEquals(2, synced.redstoneMode);
        assertSame(Blocks.OAK_PLANKS.m_49966_(), synced.getDisguise());
        // The buffer is reused: the first read consumed the first write, so this read sees only
        // the second one, and a null disguise must come back as null.
        saved.disguise = null;
        saved.writeSyncData(buf);
        synced.readSyncData(buf);
        assertNull(synced.getDisguise());
    }

    @Test
    void fakeAirBlockIsTargetableButEmptyLetsLightThroughAndFluidsReplaceNeitherVariant() {
        Block air = ModBlocks.ULTIMATE_FAKE_AIR_BLOCK.get();
        BlockState state = air.m_49966_();
        Level level = game.serverLevel;
        // Only the outline is expected non-empty, the light answers are expected to be 0, true and
        // 1.0, and both fluid checks false.
        assertFalse(air.m_5940_(state, level, a, null).isEmpty());
        for (VoxelShape shape : List.of(air.m_5939_(state, level, a, null), air.m_5909_(state, level, a, null),
                air.m_7952_(state, level, a), air.m_7947_(state, level, a))) assertTrue(shape.isEmpty());
        assertEquals(0, air.m_7753_(state, level, a));
        assertTrue(air.m_7420_(state, level, a));
        assertEquals(1.0F, air.m_7749_(state, level, a));
        assertFalse(air.m_5946_(state, null) || ModBlocks.ULTIMATE_FAKE_BLOCK.get().m_5946_(state, null));
    }
}
