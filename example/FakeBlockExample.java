// The host's part for a try of the mod: boots the game stand-in (stubs/) with FakeBlockMod, then plays one short
// session through the jobs and prints what the levels, the screen and the renderer give back.
import com.gardarix.fakeblock.FakeBlockMod;
import com.gardarix.fakeblock.ModBlocks;
import com.gardarix.fakeblock.ModItems;
import com.gardarix.fakeblock.UltimateFakeBlockEntity;
import com.gardarix.fakeblock.ModNetwork;
import com.gardarix.fakeblock.UltimateFakeMenu;
import com.gardarix.fakeblock.UpdateFakeBEMessage;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import io.netty.buffer.Unpooled;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Game;

/**
 * Runs as one unbroken session: positions, the open menu, the players' coordinates and the held
 * items all carry over from step to step, so moving or dropping a section changes what later
 * sections print.
 */
public class FakeBlockExample {
    public static void main(String[] args) throws Exception {
        // Everything below reads the registries, levels, players and screen reached through this
        // Game, so it has to come first.
        Game game = Game.start(FakeBlockMod.class);

        System.out.println("== load the mod");
        // Blocks and items are filtered to the fakeblock namespace so only the mod's own entries
        // are printed.
        for (ResourceLocation name : ForgeRegistries.BLOCKS.getKeys()) {
            if (name.namespace().equals("fakeblock")) System.out.println("block " + name);
        }
        for (ResourceLocation name : ForgeRegistries.ITEMS.getKeys()) {
            // Items in the namespace that aren't a BlockItem print nothing; for a BlockItem the
            // printed state comes from the block that m_40614_ returns, which ModLoadTest expects
            // to be the registered fake block.
            if (name.namespace().equals("fakeblock") && ForgeRegistries.ITEMS.getValue(name) instanceof BlockItem item) {
                System.out.println("item " + name + ", a BlockItem of " + item.m_40614_().m_49966_());
            }
        }
        // No namespace filter here: every registered block entity type is listed, and for each one
        // every registered block, vanilla ones included, is tested with isValid on its m_49966_
        // state; ModLoadTest expects the mod's type to accept both fake block variants and reject
        // stone.
        for (ResourceLocation name : ForgeRegistries.BLOCK_ENTITY_TYPES.getKeys()) {
            BlockEntityType<?> type = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(name);
            StringBuilder valid = new StringBuilder();
            for (ResourceLocation block : ForgeRegistries.BLOCKS.getKeys()) {
                if (type.isValid(ForgeRegistries.BLOCKS.getValue(block).m_49966_())) valid.append(' ').append(block);
            }
            // BlockEntityRenderers.create builds a renderer for the type only so that its class
            // name can be printed.
            System.out.println("block entity type " + name + ", valid for" + valid + "; renderer "
                    + BlockEntityRenderers.create(type).getClass().getSimpleName());
        }
        for (ResourceLocation name : ForgeRegistries.MENU_TYPES.getKeys()) {
            MenuType<?> type = ForgeRegistries.MENU_TYPES.getValue(name);
            // MenuScreens.create needs a menu, so a throwaway UltimateFakeMenu built with 0 and
            // the origin as its pos is made for every menu type listed; only the resulting
            // screen's class name is used.
            UltimateFakeMenu menu = new UltimateFakeMenu(0, game.localPlayer.inventory, new BlockPos(0, 0, 0));
            System.out.println("menu type " + name + "; screen "
                    + MenuScreens.create(type, menu, game.localPlayer.inventory, Component.m_237119_()).getClass().getSimpleName());
        }
        // ModLoadTest expects the channel name to be fakeblock:network and the message to be
        // registered on it.
        System.out.println("channel " + ModNetwork.CHANNEL.name + ", UpdateFakeBEMessage registered: "
                + ModNetwork.CHANNEL.isRegistered(UpdateFakeBEMessage.class));

        System.out.println("== place the block: three in a row (a, b, c) and one apart (d)");
        // b and c each step one block east from the one before, so a, b and c touch in a row and
        // form one group for the apply-to-adjacent buttons; d at x 5 leaves x 3 and x 4 empty
        // after c and stays outside that group.
        BlockPos a = new BlockPos(0, 64, 0), b = a.m_121945_(Direction.EAST), c = b.m_121945_(Direction.EAST);
        BlockPos d = new BlockPos(5, 64, 0);
        // Puts the server player at the blocks' height; the reach step further down moves only x,
        // so the distance to b then changes along x alone.
        game.serverPlayer.y = 64;
        for (BlockPos pos : List.of(a, b, c, d)) {
            // getClass is called on the block entity from both levels, so a missing entity on
            // either side stops the run here with a NullPointerException.
            game.serverLevel.m_7731_(pos, ModBlocks.ULTIMATE_FAKE_BLOCK.get().m_49966_(), 3);
            System.out.println(pos + ": server " + game.serverLevel.m_7702_(pos).getClass().getSimpleName()
                    + ", client " + game.clientLevel.m_7702_(pos).getClass().getSimpleName());
        }

        System.out.println("== disguise (block base/forced I V, apply/locked I V R, redstone mode, disguise)");
        // Game.use returns the InteractionResult of the right-click; WorldTest expects CONSUME for
        // another block's item, FAIL for the fake block's own item and PASS for a stick, the last
        // two leaving the disguise as it was.
        System.out.println("a with stone: " + game.use(a, Items.STONE, false) + "; server " + show(game.serverLevel, a) + "; client " + show(game.clientLevel, a));
        System.out.println("c with oak planks: " + game.use(c, Items.OAK_PLANKS, false) + "; client " + show(game.clientLevel, c));
        System.out.println("b with the fake block's item: " + game.use(b, ModItems.ULTIMATE_FAKE_ITEM.get(), false) + "; " + show(game.serverLevel, b));
        System.out.println("b with a stick: " + game.use(b, Items.STICK, false) + "; " + show(game.serverLevel, b));
        // The direct client-side call below reads the local player's hand, so stone is put there
        // first; it stays in the main hand until the render section replaces it.
        game.localPlayer.mainHand = new ItemStack(Items.STONE);
        BlockState clientState = game.clientLevel.m_8055_(b);
        // m_6227_ is called straight on the client level with a null last argument; WorldTest
        // expects SUCCESS while neither level's disguise changes, and b has none yet, so the print
        // still shows null.
        System.out.println("b with stone on the client side: " + clientState.m_60734_().m_6227_(clientState, game.clientLevel, b,
                game.localPlayer, InteractionHand.MAIN_HAND, null) + "; " + show(game.clientLevel, b));

        // An empty-handed sneak use (null item) opens b's menu on the server and a separate
        // UltimateFakeMenu on the client, which the cast relies on; ScreenTest expects the client
        // menu's pos to be b and the title Ultimate Fake Block.
        System.out.println("== sneak + right-click b: " + game.use(b, null, true) + ", server menu "
                + game.serverPlayer.containerMenu.getClass().getSimpleName() + ", client menu at "
                + ((UltimateFakeMenu) game.localPlayer.containerMenu).pos + ", screen "
                + game.minecraft.screen.getClass().getSimpleName() + " titled " + game.minecraft.screen.getTitle().getString());
        System.out.println("== b's screen drawn with the mouse over Toggle Intangible");
        // renderScreen takes the mouse position and returns the drawn textures, texts and tooltips
        // as lines; at 130,70 ScreenTest expects the intangible toggle in its hover texture and a
        // Toggle Intangible: OFF tooltip.
        game.renderScreen(130, 70).forEach(System.out::println);

        System.out.println("== buttons 0 to 8 clicked on b's screen (stone on b before 6, oak planks before 8)");
        // The id indexes BUTTONS and nothing is reset between clicks, so each row shows b and a
        // after every click so far; a is printed because the apply buttons (ids 1, 3, 5, 7 and 8)
        // reach it as b's neighbour.
        for (int id = 0; id <= 8; id++) {
            // ScreenTest shows clear_disguise inactive while b has no disguise, so b gets stone
            // before button 6 clears it; button 7 spreads the cleared look, and oak planks before
            // 8 give b a new disguise for 8 to copy onto a and c.
            if (id == 6) game.use(b, Items.STONE, false);
            if (id == 8) game.use(b, Items.OAK_PLANKS, false);
            press(game, b, id);
            System.out.println("button " + id + ": b " + show(game.serverLevel, b) + " | client b " + show(game.clientLevel, b));
            System.out.println("          a " + show(game.serverLevel, a) + " | client a " + show(game.clientLevel, a));
        }
        // By now b's apply buttons lock a, so a's screen draws the affected buttons with _locked
        // textures and ScreenTest expects the tooltip to add Controlled by adjacent block; the
        // filter keeps only those lines.
        System.out.println("a's screen, controlled by b, with the mouse over Toggle Intangible:");
        game.use(a, null, true);
        game.renderScreen(130, 70).stream().filter(line -> line.contains("_locked") || line.startsWith("tooltip")).forEach(System.out::println);
        // clickOn returns false for an inactive button, as ScreenTest checks with clear_disguise,
        // so a's flags print as before.
        System.out.println("click on a's inactive Toggle Intangible: " + game.clickOn("buttons/intangible_toggle") + "; a " + show(game.serverLevel, a));
        // b is at x 1, so x 10 puts the player 9 blocks off along x, past the 8-block reach
        // ScreenTest checks; the click is dropped and b prints as it was, then x goes back to 0 so
        // later presses land.
        game.serverPlayer.x = 10;
        press(game, b, 1);
        System.out.println("Apply Intangible clicked on b from more than 8 blocks away: b " + show(game.serverLevel, b));
        game.serverPlayer.x = 0;

        System.out.println("== redstone on d (signal source above it)");
        // d is fresh and alone, so no mode is skipped and each press of button 4 raises
        // redstoneMode by one, making the loop counter equal the mode: WorldTest expects 1 to swap
        // to the air variant while powered and 2 to make the block invisible while powered.
        for (int mode = 1; mode <= 2; mode++) {
            press(game, d, 4);
            // The signal is set on the block above d; putting it back to 0 before the next round
            // lets the unpowered line show the forced flag released.
            game.serverLevel.setSignal(d.m_121945_(Direction.UP), 15);
            System.out.println("mode " + mode + " powered: " + show(game.serverLevel, d) + " | client " + show(game.clientLevel, d));
            game.serverLevel.setSignal(d.m_121945_(Direction.UP), 0);
            System.out.println("mode " + mode + " unpowered: " + show(game.serverLevel, d) + " | client " + show(game.clientLevel, d));
        }

        System.out.println("== keep the data of b");
        // A fresh entity built with b's position and state loads the tag from m_187480_, so the
        // printed values come only through that tag.
        UltimateFakeBlockEntity saved = (UltimateFakeBlockEntity) game.serverLevel.m_7702_(b);
        UltimateFakeBlockEntity loaded = new UltimateFakeBlockEntity(b, saved.m_58900_());
        loaded.m_142466_(saved.m_187480_());
        System.out.println("saved and loaded: " + show(loaded));
        // The same buffer is written and then read by a second fresh entity, so readSyncData must
        // take the fields in the order writeSyncData wrote them.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        saved.writeSyncData(buf);
        UltimateFakeBlockEntity synced = new UltimateFakeBlockEntity(b, saved.m_58900_());
        synced.readSyncData(buf);
        System.out.println("written and read as sync data: " + show(synced));

        System.out.println("== the fake air block");
        // The air variant's shapes are asked for with a null last argument; WorldTest expects only
        // the outline to be non-empty and the collision, visual, occlusion and support shapes
        // empty.
        Block air = ModBlocks.ULTIMATE_FAKE_AIR_BLOCK.get();
        BlockState state = air.m_49966_();
        Level level = game.serverLevel;
        System.out.println("outline empty " + air.m_5940_(state, level, b, null).isEmpty()
                + ", collision empty " + air.m_5939_(state, level, b, null).isEmpty()
                + ", visual empty " + air.m_5909_(state, level, b, null).isEmpty()
                + ", occlusion empty " + air.m_7952_(state, level, b).isEmpty()
                + ", support empty " + air.m_7947_(state, level, b).isEmpty());
        // WorldTest expects light block 0, skylight passing, shade 1.0 and false from both fluid
        // checks, each called here with a null second argument.
        System.out.println("light block " + air.m_7753_(state, level, b) + ", skylight passes "
                + air.m_7420_(state, level, b) + ", shade " + air.m_7749_(state, level, b)
                + ", fluid replaces it " + air.m_5946_(state, null) + ", fluid replaces the solid one "
                + ModBlocks.ULTIMATE_FAKE_BLOCK.get().m_5946_(ModBlocks.ULTIMATE_FAKE_BLOCK.get().m_49966_(), null));

        System.out.println("== render: what the renderer drew for e and f (e applies Intangible to f)");
        // e and f sit at z 2, leaving z 1 empty between them and the a to c row, so the earlier
        // locks don't reach them; e applying Intangible makes it the controlling block for f.
        BlockPos e = new BlockPos(0, 64, 2), f = e.m_121945_(Direction.EAST);
        for (BlockPos pos : List.of(e, f)) game.serverLevel.m_7731_(pos, ModBlocks.ULTIMATE_FAKE_BLOCK.get().m_49966_(), 3);
        // renderBlockEntity returns the block states the renderer drew; RenderTest expects
        // DEFAULT_FAKE's state without a disguise and the disguise's state once one is set.
        System.out.println("e without a disguise: " + game.renderBlockEntity(e));
        game.use(e, Items.STONE, false);
        System.out.println("e with stone: " + game.renderBlockEntity(e));
        game.use(e, Items.OAK_PLANKS, false);
        System.out.println("e with oak planks: " + game.renderBlockEntity(e));
        // Button 1 turns on Apply Intangible; RenderTest expects e's disguise to be drawn until
        // the fake item is held in either hand, when CONTROLLING_FAKE's state is drawn instead.
        press(game, e, 1);
        System.out.println("e controlling, fake item not held: " + game.renderBlockEntity(e));
        ItemStack fakeItem = new ItemStack(ModItems.ULTIMATE_FAKE_ITEM.get());
        game.localPlayer.mainHand = fakeItem;
        System.out.println("e controlling, fake item in the main hand: " + game.renderBlockEntity(e));
        // The main hand is replaced before the off hand is filled, so only the off hand holds the
        // fake item for the next line.
        game.localPlayer.mainHand = ItemStack.f_41583_;
        game.localPlayer.offHand = fakeItem;
        System.out.println("e controlling, fake item in the off hand: " + game.renderBlockEntity(e));
        // Button 2 makes f invisible; RenderTest expects the default look while the fake item is
        // held and an empty list once it is not.
        press(game, f, 2);
        System.out.println("f invisible, fake item in the off hand: " + game.renderBlockEntity(f));
        game.localPlayer.offHand = ItemStack.f_41583_;
        System.out.println("f invisible, fake item not held: " + game.renderBlockEntity(f));
    }

    /**
     * Position is the button id: press passes BUTTONS[id] to clickOn and WorldTest sends the same
     * ids straight to the server menu, so the order has to match, e.g. 4 is redstone_mode and 8
     * apply_adj_disguise.
     */
    static final String[] BUTTONS = {"intangible_toggle", "apply_intangible", "invisible_toggle", "apply_invisible",
            "redstone_mode", "apply_redstone", "clear_disguise", "apply_clear", "apply_adj_disguise"};

    // Opens the block's screen with sneak + right-click, draws it and clicks the button
    static void press(Game game, BlockPos pos, int buttonId) {
        // WorldTest reopens a block that has swapped to the air variant the same way, so press
        // works on either variant.
        game.use(pos, null, true);
        // Drawn at 0,0 before the click, as every clickOn in the tests also follows a
        // renderScreen.
        game.renderScreen(0, 0);
        game.clickOn("buttons/" + BUTTONS[buttonId]);
    }

    static String show(Level level, BlockPos pos) {
        // fakeblock:ultimate_ is cut from the state text to keep rows short, so
        // fakeblock:ultimate_fake_air_block reads as fake_air_block; another entity type at pos
        // throws ClassCastException, and none at all fails in show(be) with a
        // NullPointerException.
        return level.m_8055_(pos).toString().replace("fakeblock:ultimate_", "") + " " + show((UltimateFakeBlockEntity) level.m_7702_(pos));
    }

    static String show(UltimateFakeBlockEntity be) {
        return "base " + flags(be.baseIntangible, be.baseInvisible) + " forced " + flags(be.forcedIntangible, be.forcedInvisible)
                + " apply " + flags(be.applyToAdjacentIntangible, be.applyToAdjacentInvisible, be.applyToAdjacentRedstone)
                + " locked " + flags(be.lockedIntangible, be.lockedInvisible, be.lockedRedstone)
                + " mode " + be.redstoneMode + " disguise " + be.getDisguise();
    }

    static String flags(boolean... values) {
        StringBuilder flags = new StringBuilder();
        // Each flag prints the letter at its own index in IVR or a dash, so flags(true, false,
        // true) gives I-R; more than three values would run past IVR and throw
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) flags.append(values[i] ? "IVR".charAt(i) : '-');
        return flags.toString();
    }
}
