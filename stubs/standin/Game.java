// Stand-in for the game's launcher and Forge's loader: loads the mod, starts a single-player world.
package standin;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Game {
    private static boolean loaded;
    public final ClientLevel clientLevel = new ClientLevel();
    public final Level serverLevel = new Level(false, clientLevel);
    public final ServerPlayer serverPlayer = new ServerPlayer(serverLevel);
    public final LocalPlayer localPlayer = new LocalPlayer(clientLevel);
    public final Minecraft minecraft = new Minecraft(clientLevel, localPlayer, new MultiPlayerGameMode(serverPlayer));
    private List<String> lastDrawn = List.of();

    // Loads the mod once (@Mod class, registries in the game's order, client setup), then starts a new world
    public static synchronized Game start(Class<?> modClass) throws ReflectiveOperationException {
        if (!loaded) {
            if (!modClass.isAnnotationPresent(Mod.class)) throw new IllegalArgumentException(modClass + " has no @Mod");
            Class.forName(Items.class.getName()); // the game's own blocks and items register first
            modClass.getDeclaredConstructor().newInstance();
            IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
            bus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
            bus.post(new RegisterEvent(ForgeRegistries.ITEMS));
            bus.post(new RegisterEvent(ForgeRegistries.BLOCK_ENTITY_TYPES));
            bus.post(new RegisterEvent(ForgeRegistries.MENU_TYPES));
            bus.post(new FMLClientSetupEvent());
            loaded = true;
        }
        return new Game();
    }

    // The server player right-clicks at pos holding item (null: nothing)
    public InteractionResult use(BlockPos pos, Item item, boolean sneaking) {
        serverPlayer.mainHand = item == null ? ItemStack.f_41583_ : new ItemStack(item);
        serverPlayer.sneaking = sneaking;
        BlockState state = serverLevel.m_8055_(pos);
        return state.m_60734_().m_6227_(state, serverLevel, pos, serverPlayer, InteractionHand.MAIN_HAND, null);
    }

    // Draws the open screen with the mouse at (mouseX, mouseY); returns what was drawn
    public List<String> renderScreen(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        minecraft.screen.m_88315_(graphics, mouseX, mouseY, 0.0F);
        return lastDrawn = graphics.drawn;
    }

    // Clicks where the last render drew a texture whose name holds part
    public boolean clickOn(String part) {
        String drawn = lastDrawn.stream().filter(line -> line.startsWith("texture ") && line.contains(part)).findFirst().orElseThrow();
        String[] at = drawn.substring(drawn.lastIndexOf(' ') + 1).split(",");
        return minecraft.screen.mouseClicked(Integer.parseInt(at[0]), Integer.parseInt(at[1]), 0);
    }

    // Renders the client's block entity at pos; returns the states drawn
    public List<BlockState> renderBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = clientLevel.m_7702_(pos);
        BlockRenderDispatcher dispatcher = minecraft.m_91289_();
        dispatcher.rendered.clear();
        BlockEntityRenderers.create(blockEntity.getType()).m_6922_(blockEntity, 0.0F, new PoseStack(), null, 0xF000F0, 0);
        return List.copyOf(dispatcher.rendered);
    }
}
