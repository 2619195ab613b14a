// Stand-in for the game's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = new Block(false, true, Fluids.EMPTY);
    public static final Block LAVA = new Block(false, true, Fluids.LAVA);
    public static final Block NETHERRACK = solid();
    public static final Block NETHER_BRICKS = solid();
    public static final Block CRACKED_NETHER_BRICKS = solid();
    public static final Block NETHER_BRICK_STAIRS = solid();
    public static final Block NETHER_BRICK_SLAB = solid();
    public static final Block NETHER_BRICK_FENCE = solid();
    public static final Block NETHER_BRICK_WALL = solid();
    public static final Block LODESTONE = solid();

    private Blocks() {
    }

    private static Block solid() {
        return new Block(true, false, Fluids.EMPTY);
    }
}
