/*
 * Tells whether a position lies inside the bounding box of a valid structure start whose registry
 * path begins with ruined_portal, in any namespace. Each ruined portal variant is a separate
 * structure, so each is looked up at the position in turn.
 */
package com.milaria.netherfortresscompass;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public final class RuinedPortalDetector {
    private RuinedPortalDetector() {
    }

    public static boolean contains(ServerLevel level, BlockPos pos) {
        Registry<Structure> structures = level.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        // anyMatch stops at the first variant whose box contains the position.
        return structures.registryKeySet().stream()
                .filter(key -> key.location().getPath().startsWith("ruined_portal"))
                .map(structures::getOrThrow)
                .map(Holder.Reference::value)
                .map(structure -> level.structureManager().getStructureAt(pos, structure))
                .anyMatch(start -> containsPosition(start, pos));
    }

    private static boolean containsPosition(StructureStart start, BlockPos pos) {
        // A null or invalid start counts as no match.
        return start != null && start.isValid() && start.getBoundingBox().isInside(pos);
    }
}
