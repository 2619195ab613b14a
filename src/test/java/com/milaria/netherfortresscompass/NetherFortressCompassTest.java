/*
 * Runs the mod's chest-open behaviour on the in-memory server. Each test starts a fresh Overworld
 * and Nether on a temporary world folder, places structures and block floors, and opens chests as
 * a player so the mod's container-open listener runs. The assertions read back the chest, the
 * player's inventory, dropped item entities and the Nether blocks. The last five tests call
 * NetherLodestonePlacer, NetherFortressLocator and the saved-data codec directly. The static block
 * constructs the mod class once, so its listener is on the global event bus before any menu opens.
 */
package com.milaria.netherfortresscompass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;

class NetherFortressCompassTest {
    /**
     * At Nether scale (one eighth, floored, as netherPosFloorsNegativeCoordinates checks) this is
     * x 100, z -2, the column of LODESTONE, whose y 64 sits on the y 63 floor.
     */
    private static final BlockPos CHEST = new BlockPos(800, 70, -9);
    private static final BlockPos LODESTONE = new BlockPos(100, 64, -2);

    static {
        new NetherFortressCompassMod();
    }

    @TempDir
    Path worldDir;

    private MinecraftServer server;
    private ServerLevel overworld;
    private ServerLevel nether;
    private ServerPlayer player;

    @BeforeEach
    void startServer() {
        // Each call builds a new server on the same worldDir, so the reload test reuses the folder
        // that saveAll wrote to, while blocks, structures and the player all start over.
        server = new MinecraftServer(worldDir);
        overworld = server.overworld();
        nether = server.getLevel(Level.NETHER);
        player = new ServerPlayer(overworld);
    }

    @Test
    void portalChestGetsNamedCompassTrackingLodestoneOnFortressFloor() {
        ChestBlockEntity chest = portalWorld();
        chest.setItem(0, new ItemStack(new Item()));
        // Slot 0 is filled first, so slot 1 is the first empty chest slot, which is where the
        // compass is expected.
        player.openMenu(chest);

        ItemStack compass = chest.getItem(1);
        assertEquals(Items.COMPASS, compass.getItem());
        assertEquals("Nether Fortress Compass / 下界要塞指南针", compass.get(DataComponents.CUSTOM_NAME).getString());
        assertEquals(new LodestoneTracker(Optional.of(GlobalPos.of(Level.NETHER, LODESTONE)), true),
                compass.get(DataComponents.LODESTONE_TRACKER));
        assertTrue(nether.getBlockState(LODESTONE).is(Blocks.LODESTONE));
    }

    @Test
    void chestGivesOneCompassAlsoAfterTheWorldIsReloaded() throws Exception {
        ChestBlockEntity chest = portalWorld();
        player.openMenu(chest);
        // Neither this repeat open nor the open after the reload may add a second compass
        // anywhere.
        player.openMenu(chest);
        server.saveAll();
        startServer();
        // The new levels start empty, so the portal and fortress are placed again; the old chest
        // object, which kept its items, is the one reopened.
        portalWorld();
        player.openMenu(chest);

        assertEquals(1, compasses(chest) + compasses(player.getInventory()));
    }

    @Test
    void chestsOutsideOverworldRuinedPortalsGiveNothing() {
        portalWorld();
        BlockPos village = new BlockPos(2000, 70, 0);
        BlockPos netherPortal = new BlockPos(100, 70, 100);
        overworld.placeStructure(BuiltinStructures.VILLAGE_PLAINS, around(village));
        nether.placeStructure(BuiltinStructures.RUINED_PORTAL_NETHER, around(netherPortal));
        ServerPlayer netherPlayer = new ServerPlayer(nether);
        player.openMenu(new ChestBlockEntity(new BlockPos(0, 64, 0)));
        player.openMenu(new ChestBlockEntity(village));
        netherPlayer.openMenu(new ChestBlockEntity(netherPortal));

        assertEquals(0, compasses(player.getInventory()) + compasses(netherPlayer.getInventory()));
        assertFalse(TriggeredChestSavedData.get(overworld).isTriggered(village));
        assertFalse(TriggeredChestSavedData.get(nether).isTriggered(netherPortal));
    }

    @Test
    void noFortressWithin100ChunksGivesNothingUntilOneIsThere() {
        overworld.placeStructure(BuiltinStructures.RUINED_PORTAL_STANDARD, around(CHEST));
        // 100 + 16 * 101 = 1716, which is 101 chunks east of the target column x 100, one chunk
        // past the range in the test name.
        nether.placeStructure(BuiltinStructures.FORTRESS, around(new BlockPos(100 + 16 * 101, 64, -2)));
        floor(100 + 16 * 101, -2, 0, Blocks.NETHER_BRICKS);
        ChestBlockEntity chest = new ChestBlockEntity(CHEST);
        player.openMenu(chest);
        assertEquals(0, compasses(chest));
        // The failed open leaves the chest untriggered, and after portalWorld adds a fortress in
        // range the same chest gives one compass.
        assertFalse(TriggeredChestSavedData.get(overworld).isTriggered(CHEST));

        portalWorld();
        player.openMenu(chest);
        assertEquals(1, compasses(chest));
    }

    @Test
    void fullChestSendsCompassToInventoryThenToTheGround() {
        ChestBlockEntity chest = portalWorld();
        fill(chest);
        player.openMenu(chest);
        assertEquals(1, compasses(player.getInventory()));

        BlockPos other = new BlockPos(-800, 70, 9);
        overworld.placeStructure(BuiltinStructures.RUINED_PORTAL_STANDARD, around(other));
        ChestBlockEntity otherChest = new ChestBlockEntity(other);
        fill(otherChest);
        fill(player.getInventory());
        // With both the chest and the inventory full, the compass can only go to the ground as the
        // first item entity in the Overworld.
        player.openMenu(otherChest);
        assertEquals(Items.COMPASS, overworld.getEntities().get(0).getItem().getItem());
    }

    @Test
    void lodestoneTakesNetherBrickOverNearerNetherrackElseNetherrack() {
        // Netherrack covers 5 by 5 around the reference column, and one brick sits at (5, 5); the
        // brick wins although netherrack is nearer, and the lodestone goes one above it at y 64.
        floor(0, 0, 2, Blocks.NETHERRACK);
        floor(5, 5, 0, Blocks.NETHER_BRICKS);
        assertEquals(new BlockPos(5, 64, 5), NetherLodestonePlacer.place(nether, new BlockPos(0, 70, 0), null));

        floor(1000, 0, 2, Blocks.NETHERRACK);
        assertEquals(new BlockPos(1000, 64, 0), NetherLodestonePlacer.place(nether, new BlockPos(1000, 70, 0), null));
    }

    @Test
    void lodestoneIsNeverPlacedInOrOverLava() {
        floor(0, 0, 0, Blocks.NETHER_BRICKS);
        // The only brick, at (0, 63, 0), has lava above it, and the only other floor block is
        // itself lava, so null is expected.
        nether.setBlock(new BlockPos(0, 64, 0), Blocks.LAVA.defaultBlockState(), 3);
        floor(1, 0, 0, Blocks.LAVA);

        assertNull(NetherLodestonePlacer.place(nether, new BlockPos(0, 64, 0), null));
    }

    @Test
    void lodestoneTakesTheHeightNearest64AndIsReused() {
        // The spots above these bricks are 51, 60 and 68, and 60 and 68 are both four blocks from
        // the reference y 64; the test expects 60, and a second call with the same reference must
        // return the same spot.
        for (int y : new int[] {50, 59, 67}) {
            nether.setBlock(new BlockPos(0, y, 0), Blocks.NETHER_BRICKS.defaultBlockState(), 3);
        }
        BlockPos reference = new BlockPos(0, 64, 0);

        assertEquals(new BlockPos(0, 60, 0), NetherLodestonePlacer.place(nether, reference, null));
        assertEquals(new BlockPos(0, 60, 0), NetherLodestonePlacer.place(nether, reference, null));
    }

    @Test
    void netherPosFloorsNegativeCoordinates() {
        // -9 / 8 = -1.125 floors to -2, where truncation would give -1; -1 / 8 floors to -1.
        assertEquals(new BlockPos(-2, 70, -1), NetherFortressLocator.toNetherPos(new BlockPos(-9, 70, -1)));
    }

    @Test
    void savedDataWithoutChestsFieldLoadsEmpty() {
        // An empty map has no chests entry, so the codec falls back to its default of no triggered
        // chests.
        assertFalse(TriggeredChestSavedData.TYPE.codec().decode(Map.of()).isTriggered(CHEST));
    }

    // A ruined portal around CHEST, and a fortress with a nether brick floor under LODESTONE.
    private ChestBlockEntity portalWorld() {
        overworld.placeStructure(BuiltinStructures.RUINED_PORTAL_STANDARD, around(CHEST));
        nether.placeStructure(BuiltinStructures.FORTRESS, around(LODESTONE));
        floor(LODESTONE.getX(), LODESTONE.getZ(), 3, Blocks.NETHER_BRICKS);
        return new ChestBlockEntity(CHEST);
    }

    private static BoundingBox around(BlockPos center) {
        return new BoundingBox(center.getX() - 8, center.getY() - 16, center.getZ() - 8,
                center.getX() + 8, center.getY() + 16, center.getZ() + 8);
    }

    private void floor(int x, int z, int radius, Block block) {
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                nether.setBlock(new BlockPos(x + dx, 63, z + dz), block.defaultBlockState(), 3);
            }
        }
    }

    private static void fill(Container container) {
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            // Each stack holds a fresh Item, never Items.COMPASS, so filled slots are neither
            // empty nor counted as compasses.
            container.setItem(slot, new ItemStack(new Item()));
        }
    }

    private static int compasses(Container container) {
        int count = 0;
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            count += container.getItem(slot).getItem() == Items.COMPASS ? 1 : 0;
        }
        return count;
    }
}
