// Stand-in for the game's ServerLevel: blocks in a map (absent is air), structures, items, saved data.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<ItemEntity> entities = new ArrayList<>();
    private final StructureManager structureManager = new StructureManager();
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final int minY;
    private final int maxY;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minY, int maxY, Path dataFolder) {
        this.server = server;
        this.dimension = dimension;
        this.minY = minY;
        this.maxY = maxY;
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public StructureManager structureManager() {
        return structureManager;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public int getMinY() {
        return minY;
    }

    public int getMaxY() {
        return maxY;
    }

    // Every chunk is always loaded here.
    public void getChunk(int chunkX, int chunkZ) {
    }

    public BlockState getBlockState(BlockPos pos) {
        // Any position without a set block reads as air, even outside minY..maxY, where the game
        // gives void air.
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    /**
     * The flags are ignored here, so no neighbour updates or client sync happen, unlike the game,
     * where flag 3 asks for both.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (pos.getY() < minY || pos.getY() > maxY) {
            return false;
        }
        blocks.put(pos.immutable(), state);
        return true;
    }

    public void placeStructure(ResourceKey<Structure> key, BoundingBox box) {
        Structure structure = registryAccess().lookupOrThrow(Registries.STRUCTURE).getOrThrow(key).value();
        structureManager.addStart(new StructureStart(structure, box));
    }

    public List<ItemEntity> getEntities() {
        return entities;
    }
}
