/*
 * Finds the nearest Nether Fortress to an Overworld position. It divides X and Z by 8, keeps Y,
 * and runs the chunk generator's structure search in the Nether. It returns null when the server
 * has no Nether level or no fortress lies in range. Otherwise it pairs the found position with the
 * fortress bounding box when a valid structure start exists there.
 */
package com.milaria.netherfortresscompass;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/**
 * Converts an Overworld chest position to Nether coordinates before using the vanilla structure search.
 */
public final class NetherFortressLocator {
    /**
     * Search radius in chunks, which is about 1600 Nether blocks.
     */
    private static final int SEARCH_RADIUS_CHUNKS = 100;

    private NetherFortressLocator() {
    }

    /**
     * Example: Overworld (100, 70, -20) becomes Nether (12, 70, -3), because both horizontal axes
     * use floor division.
     */
    public static BlockPos toNetherPos(BlockPos overworldPos) {
        return new BlockPos(
                CoordinateScaler.overworldToNether(overworldPos.getX()),
                overworldPos.getY(),
                CoordinateScaler.overworldToNether(overworldPos.getZ())
        );
    }

    public static FortressLocateResult findNearest(ServerLevel overworld, BlockPos chestPos) {
        ServerLevel nether = overworld.getServer().getLevel(Level.NETHER);
        if (nether == null) {
            return null;
        }

        BlockPos searchPos = toNetherPos(chestPos);
        Registry<Structure> structures = nether.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        Holder.Reference<Structure> fortress = structures.getOrThrow(BuiltinStructures.FORTRESS);
        // A set holding only the fortress holder, so the search ignores every other structure
        // type.
        HolderSet<Structure> targets = HolderSet.direct(fortress);
        ChunkGenerator generator = nether.getChunkSource().getGenerator();
        // Passing false means fortresses that were already explored are not skipped, so nearby
        // chests can all point at the same fortress.
        Pair<BlockPos, Holder<Structure>> result = generator.findNearestMapStructure(
                nether,
                targets,
                searchPos,
                SEARCH_RADIUS_CHUNKS,
                false
        );

        if (result == null) {
            return null;
        }

        BlockPos referencePos = result.getFirst();
        // The search returns only a position and a holder, so the structure start is looked up
        // again at that position to get its extent.
        StructureStart start = nether.structureManager().getStructureAt(referencePos, fortress.value());
        // A missing or invalid start leaves the box null, and the placer then searches only around
        // the reference position.
        BoundingBox box = start != null && start.isValid() ? start.getBoundingBox() : null;
        return new FortressLocateResult(referencePos, box);
    }
}
