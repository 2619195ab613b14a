// Stand-in for the game's ChunkGenerator: searches the level's structure starts.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class ChunkGenerator {
    /**
     * skipKnown is ignored and only starts already added to the structure manager count, whereas
     * the game also locates structures in chunks not yet generated.
     */
    public Pair<BlockPos, Holder<Structure>> findNearestMapStructure(
            ServerLevel level, HolderSet<Structure> structures, BlockPos pos, int radiusChunks, boolean skipKnown) {
        Pair<BlockPos, Holder<Structure>> nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (Holder<Structure> structure : structures.contents()) {
            for (StructureStart start : level.structureManager().starts()) {
                BlockPos center = start.getBoundingBox().getCenter();
                int dx = Math.abs((center.getX() >> 4) - (pos.getX() >> 4));
                int dz = Math.abs((center.getZ() >> 4) - (pos.getZ() >> 4));
                int distance = dx * dx + dz * dz;
                if (start.getStructure() == structure.value() && Math.max(dx, dz) <= radiusChunks
                        && distance < nearestDistance) {
                    nearest = new Pair<>(center, structure);
                    nearestDistance = distance;
                }
            }
        }
        return nearest;
    }
}
