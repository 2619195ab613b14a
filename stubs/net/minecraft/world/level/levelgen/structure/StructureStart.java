// Stand-in for the game's StructureStart.
package net.minecraft.world.level.levelgen.structure;

public record StructureStart(Structure getStructure, BoundingBox getBoundingBox) {
    /**
     * The game checks for pieces instead.
     */
    public boolean isValid() {
        return getStructure != null && getBoundingBox != null;
    }
}
