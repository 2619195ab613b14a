// Stand-in for the game's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;
    private final boolean solid;
    private final boolean replaceable;
    private final FluidState fluidState;

    public BlockState(Block block, boolean solid, boolean replaceable, FluidState fluidState) {
        this.block = block;
        this.solid = solid;
        this.replaceable = replaceable;
        this.fluidState = fluidState;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean canBeReplaced() {
        return replaceable;
    }

    public FluidState getFluidState() {
        return fluidState;
    }
}
