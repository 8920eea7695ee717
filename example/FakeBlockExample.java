// The host's part for a try of the mod: boots the game stand-in (stubs/) with FakeBlockMod, then plays one short
// session through the jobs and prints what the levels, the screen and the renderer give back.
import com.gardarix.fakeblock.FakeBlockMod;
import com.gardarix.fakeblock.ModNetwork;
import com.gardarix.fakeblock.UltimateFakeMenu;
import com.gardarix.fakeblock.UpdateFakeBEMessage;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Game;

public class FakeBlockExample {
    public static void main(String[] args) throws Exception {
        Game game = Game.start(FakeBlockMod.class);

        System.out.println("== J1 load the mod");
        for (ResourceLocation name : ForgeRegistries.BLOCKS.getKeys()) {
            if (name.namespace().equals("fakeblock")) System.out.println("block " + name);
        }
        for (ResourceLocation name : ForgeRegistries.ITEMS.getKeys()) {
            if (name.namespace().equals("fakeblock") && ForgeRegistries.ITEMS.getValue(name) instanceof BlockItem item) {
                System.out.println("item " + name + ", a BlockItem of " + item.m_40614_().m_49966_());
            }
        }
        for (ResourceLocation name : ForgeRegistries.BLOCK_ENTITY_TYPES.getKeys()) {
            BlockEntityType<?> type = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(name);
            StringBuilder valid = new StringBuilder();
            for (ResourceLocation block : ForgeRegistries.BLOCKS.getKeys()) {
                if (type.isValid(ForgeRegistries.BLOCKS.getValue(block).m_49966_())) valid.append(' ').append(block);
            }
            System.out.println("block entity type " + name + ", valid for" + valid + "; renderer "
                    + BlockEntityRenderers.create(type).getClass().getSimpleName());
        }
        for (ResourceLocation name : ForgeRegistries.MENU_TYPES.getKeys()) {
            MenuType<?> type = ForgeRegistries.MENU_TYPES.getValue(name);
            UltimateFakeMenu menu = new UltimateFakeMenu(0, game.localPlayer.inventory, new BlockPos(0, 0, 0));
            System.out.println("menu type " + name + "; screen "
                    + MenuScreens.create(type, menu, game.localPlayer.inventory, Component.m_237119_()).getClass().getSimpleName());
        }
        System.out.println("channel " + ModNetwork.CHANNEL.name + ", UpdateFakeBEMessage registered: "
                + ModNetwork.CHANNEL.isRegistered(UpdateFakeBEMessage.class));
    }
}
