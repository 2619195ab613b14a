/*
 * Holds a found fortress position and its bounding box, which may be null.
 */
package com.milaria.netherfortresscompass;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public record FortressLocateResult(BlockPos referencePos, BoundingBox boundingBox) {
}
