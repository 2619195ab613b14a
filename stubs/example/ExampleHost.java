// Example host: plays the loader and the game around the mod, and prints what a player sees.
package example;

import java.nio.file.Files;
import java.nio.file.Path;

import com.milaria.netherfortresscompass.NetherFortressCompassMod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;

public final class ExampleHost {
    private ExampleHost() {
    }

    public static void main(String[] args) throws Exception {
        Path worldDir = Files.createTempDirectory("world");
        // The mod class is constructed by hand here, where NeoForge's loader would construct it
        // from its @Mod annotation.
        new NetherFortressCompassMod();
        MinecraftServer server = new MinecraftServer(worldDir);
        build(server);
        ChestBlockEntity portalChest = new ChestBlockEntity(new BlockPos(800, 70, -9));
        ChestBlockEntity fullChest = new ChestBlockEntity(new BlockPos(1600, 70, 400));
        for (int slot = 0; slot < fullChest.getContainerSize(); slot++) {
            fullChest.setItem(slot, new ItemStack(new Item()));
        }
        ServerPlayer player = new ServerPlayer(server.overworld());
        open(player, portalChest);
        open(player, fullChest);
        open(player, new ChestBlockEntity(new BlockPos(0, 64, 0)));
        open(player, portalChest);
        server.saveAll();

        // The stand-ins keep blocks and chests in memory only: the world is built again, the same chest
        // is reopened, and the lodestone is no longer at the target.
        MinecraftServer reloaded = new MinecraftServer(worldDir);
        build(reloaded);
        open(new ServerPlayer(reloaded.overworld()), portalChest);
    }

    private static void build(MinecraftServer server) {
        server.overworld().placeStructure(BuiltinStructures.RUINED_PORTAL_STANDARD, new BoundingBox(795, 60, -15, 805, 80, -3));
        server.overworld().placeStructure(BuiltinStructures.RUINED_PORTAL_STANDARD, new BoundingBox(1595, 60, 395, 1605, 80, 405));
        ServerLevel nether = server.getLevel(Level.NETHER);
        nether.placeStructure(BuiltinStructures.FORTRESS, new BoundingBox(80, 48, -20, 120, 80, 16));
        for (int x = 70; x <= 130; x++) {
            for (int z = -32; z <= 28; z++) {
                boolean floor = Math.abs(x - 100) <= 10 && Math.abs(z + 2) <= 10;
                nether.setBlock(new BlockPos(x, 63, z), (floor ? Blocks.NETHER_BRICKS : Blocks.NETHERRACK).defaultBlockState(), 3);
            }
        }
    }

    private static void open(ServerPlayer player, ChestBlockEntity chest) {
        player.openMenu(chest);
        ServerLevel nether = player.level().getServer().getLevel(Level.NETHER);
        System.out.println("Opened the chest at " + chest.getBlockPos() + ".\n  In the chest: " + describe(chest, nether)
                + "\n  In the inventory: " + describe(player.getInventory(), nether));
    }

    private static String describe(Container container, ServerLevel nether) {
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack stack = container.getItem(slot);
            if (stack.getItem() == Items.COMPASS) {
                GlobalPos target = stack.get(DataComponents.LODESTONE_TRACKER).target().orElseThrow();
                return "slot " + slot + ", '" + stack.get(DataComponents.CUSTOM_NAME).getString() + "' -> " + target.pos()
                        + " in " + target.dimension().location().getPath() + ", where there is "
                        + (nether.getBlockState(target.pos()).is(Blocks.LODESTONE) ? "a lodestone" : "no lodestone")
                        + (nether.getBlockState(target.pos().below()).is(Blocks.NETHER_BRICKS) ? " on nether bricks" : "");
            }
        }
        return "no compass";
    }
}
