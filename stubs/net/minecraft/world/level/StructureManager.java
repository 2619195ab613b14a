// Stand-in for the game's StructureManager.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public final class StructureManager {
    private final List<StructureStart> starts = new ArrayList<>();

    public void addStart(StructureStart start) {
        starts.add(start);
    }

    public List<StructureStart> starts() {
        return starts;
    }

    /**
     * No match gives null here, whereas the game returns StructureStart.INVALID_START.
     */
    public StructureStart getStructureAt(BlockPos pos, Structure structure) {
        return starts.stream()
                .filter(start -> start.getStructure() == structure && start.getBoundingBox().isInside(pos))
                .findFirst()
                .orElse(null);
    }
}
