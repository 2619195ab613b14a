/*
 * Puts a lodestone near a fortress and returns its position, or null when no spot is found or the
 * block cannot be set. place builds an ordered list of search centres and runs two passes over it.
 * The first pass accepts only nether brick floors between Y 40 and 90. The second pass accepts any
 * solid floor between Y 24 and 120. Around each centre, columns are scanned in square rings of
 * growing radius, and a lodestone that already exists in a scanned column is returned instead of
 * placing a new one.
 */
package com.milaria.netherfortresscompass;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.material.Fluids;

/**
 * Places a lodestone in the Nether near a fortress, preferring fortress floor blocks.
 */
public final class NetherLodestonePlacer {
    /**
     * Largest ring radius in blocks, so each centre covers at most a 65 by 65 block square.
     */
    private static final int MAX_SEARCH_RADIUS = 32;
    /**
     * Height given to the search centres, and the height that column scoring aims for.
     */
    private static final int PREFERRED_Y = 64;
    /**
     * Y range for the first pass, which accepts only fortress block floors.
     */
    private static final int FORTRESS_Y_MIN = 40;
    private static final int FORTRESS_Y_MAX = 90;
    /**
     * Wider Y range for the second pass, which accepts any solid floor.
     */
    private static final int FALLBACK_Y_MIN = 24;
    private static final int FALLBACK_Y_MAX = 120;

    private NetherLodestonePlacer() {
    }

    public static BlockPos place(ServerLevel nether, BlockPos fortressReference, BoundingBox fortressBox) {
        List<BlockPos> centers = buildSearchCenters(fortressReference, fortressBox);

        for (BlockPos center : centers) {
            Optional<BlockPos> fortressFloor = findClosestSpot(
                    nether,
                    center,
                    MAX_SEARCH_RADIUS,
                    FORTRESS_Y_MIN,
                    FORTRESS_Y_MAX,
                    true
            );

            if (fortressFloor.isPresent()) {
                // A null from setLodestone is returned directly, so the remaining centres are not
                // tried.
                return setLodestone(nether, fortressFloor.get());
            }
        }

        // This pass starts only after every centre failed the fortress-only pass, so a brick floor
        // at the last centre beats plain ground at the first.
        for (BlockPos center : centers) {
            Optional<BlockPos> safeFloor = findClosestSpot(
                    nether,
                    center,
                    MAX_SEARCH_RADIUS,
                    FALLBACK_Y_MIN,
                    FALLBACK_Y_MAX,
                    false
            );

            if (safeFloor.isPresent()) {
                return setLodestone(nether, safeFloor.get());
            }
        }

        NetherFortressCompass.LOGGER.warn("Could not place a lodestone near Nether Fortress at {}", fortressReference);
        return null;
    }

    /**
     * The centres are the bounding box middle at Y 64, then the reference at Y 64, then the
     * reference at its own Y. For example, a box with X from 0 to 101 and Z from -10 to 10 gives
     * (50, 64, 0) first. The LinkedHashSet keeps this order and drops repeats.
     */
    private static List<BlockPos> buildSearchCenters(BlockPos reference, BoundingBox box) {
        LinkedHashSet<BlockPos> centers = new LinkedHashSet<>();

        if (box != null) {
            centers.add(new BlockPos(
                    (box.minX() + box.maxX()) / 2,
                    PREFERRED_Y,
                    (box.minZ() + box.maxZ()) / 2
            ));
        }

        centers.add(new BlockPos(reference.getX(), PREFERRED_Y, reference.getZ()));
        centers.add(reference.immutable());
        return new ArrayList<>(centers);
    }

    private static Optional<BlockPos> findClosestSpot(
            ServerLevel level,
            BlockPos center,
            int maxRadius,
            int minY,
            int maxY,
            boolean fortressFloorOnly
    ) {
        // Keeps the column scan two blocks inside the world's height limits, whatever range the
        // caller asks for.
        int worldMinY = level.getMinY() + 2;
        int worldMaxY = level.getMaxY() - 2;
        int boundedMinY = Math.max(minY, worldMinY);
        int boundedMaxY = Math.min(maxY, worldMaxY);

        for (int radius = 0; radius <= maxRadius; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // When the radius is above 0, only cells on the ring's border are visited, so
                    // no column is checked twice. Radius 1 visits the 8 cells around the centre.
                    if (radius > 0 && Math.abs(dx) != radius && Math.abs(dz) != radius) {
                        continue;
                    }

                    int x = center.getX() + dx;
                    int z = center.getZ() + dz;
                    // Loads the chunk that holds block x, z before its blocks are read; shifting
                    // right by 4 turns block coordinates into chunk coordinates.
                    level.getChunk(x >> 4, z >> 4);

                    Optional<BlockPos> candidate = findBestInColumn(
                            level,
                            x,
                            z,
                            boundedMinY,
                            boundedMaxY,
                            fortressFloorOnly
                    );

                    // The first column with a usable spot ends the search, so a nearer ring wins
                    // over a better height further out.
                    if (candidate.isPresent()) {
                        return candidate;
                    }
                }
            }
        }

        return Optional.empty();
    }

    private static Optional<BlockPos> findBestInColumn(
            ServerLevel level,
            int x,
            int z,
            int minY,
            int maxY,
            boolean fortressFloorOnly
    ) {
        BlockPos best = null;
        int bestDistance = Integer.MAX_VALUE;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

        // Scans bottom to top and keeps the spot whose placement height is closest to Y 64.
        for (int y = minY; y <= maxY; y++) {
            cursor.set(x, y, z);
            BlockState floorState = level.getBlockState(cursor);

            if (floorState.is(Blocks.LODESTONE)) {
                // Returns the lodestone block itself, not the space above it, and this happens
                // before the fortress filter, so both passes reuse it.
                return Optional.of(cursor.immutable());
            }

            // In the first pass the floor block must be nether brick, but the space above it only
            // has to be placeable.
            if (fortressFloorOnly && !isFortressBlock(floorState.getBlock())) {
                continue;
            }

            BlockPos placePos = cursor.above();
            if (floorState.isSolid() && canPlace(level, placePos)) {
                // Example: floors at Y 50 and 70 give spots at 51 and 71, with distances 13 and 7,
                // so 71 wins. On a tie the lower spot stays, because only a strictly smaller
                // distance replaces it.
                int distance = Math.abs(placePos.getY() - PREFERRED_Y);
                if (distance < bestDistance) {
                    best = placePos.immutable();
                    bestDistance = distance;
                }
            }
        }

        return Optional.ofNullable(best);
    }

    private static boolean canPlace(ServerLevel level, BlockPos pos) {
        // Rejects spots too close to the bottom or the top of the world.
        if (pos.getY() < level.getMinY() + 2 || pos.getY() >= level.getMaxY() - 1) {
            return false;
        }

        // The spot must hold no fluid and must be replaceable, such as air.
        if (!level.getFluidState(pos).isEmpty() || !level.getBlockState(pos).canBeReplaced()) {
            return false;
        }

        BlockPos below = pos.below();
        BlockState belowState = level.getBlockState(below);
        // The block below must be solid, and any fluid in it must not be lava.
        return belowState.isSolid() && (level.getFluidState(below).isEmpty()
                || level.getFluidState(below).getType() != Fluids.LAVA);
    }

    private static BlockPos setLodestone(ServerLevel level, BlockPos pos) {
        // An existing lodestone is kept as is; otherwise the spot is checked again right before
        // writing.
        if (!level.getBlockState(pos).is(Blocks.LODESTONE)) {
            if (!canPlace(level, pos)) {
                return null;
            }

            // Flag 3 updates neighbouring blocks and sends the change to clients.
            if (!level.setBlock(pos, Blocks.LODESTONE.defaultBlockState(), 3)) {
                return null;
            }
        }

        NetherFortressCompass.LOGGER.info("Placed fortress lodestone at {}", pos);
        return pos.immutable();
    }

    /**
     * Fortress floor blocks: plain and cracked nether bricks, plus nether brick stairs, slabs,
     * fences and walls.
     */
    private static boolean isFortressBlock(Block block) {
        return block == Blocks.NETHER_BRICKS
                || block == Blocks.CRACKED_NETHER_BRICKS
                || block == Blocks.NETHER_BRICK_STAIRS
                || block == Blocks.NETHER_BRICK_SLAB
                || block == Blocks.NETHER_BRICK_FENCE
                || block == Blocks.NETHER_BRICK_WALL;
    }
}
