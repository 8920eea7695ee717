// Stand-in for the game's launcher and Forge's loader: loads a mod (constructs its @Mod class, fills the
// registries in the game's order, runs client setup), then starts a single-player world: a server level and
// player, a client level and local player, and the client that draws screens and block entities.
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

    // Loads the mod the first time, then starts a new world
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

    // The server player right-clicks the block at pos holding item (null: an empty hand), sneaking or not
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
        return graphics.drawn;
    }

    public boolean click(int mouseX, int mouseY) { return minecraft.screen.mouseClicked(mouseX, mouseY, 0); }

    // Runs the renderer bound to the type of the client's block entity at pos; returns the block states it drew
    public List<BlockState> renderBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = clientLevel.m_7702_(pos);
        BlockRenderDispatcher dispatcher = minecraft.m_91289_();
        dispatcher.rendered.clear();
        BlockEntityRenderers.create(blockEntity.getType()).m_6922_(blockEntity, 0.0F, new PoseStack(), null, 0xF000F0, 0);
        return List.copyOf(dispatcher.rendered);
    }
}
