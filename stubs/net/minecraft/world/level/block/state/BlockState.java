// Stand-in for the game's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

public record BlockState(Block getBlock, boolean isSolid, boolean canBeReplaced, FluidState getFluidState) {
    public boolean is(Block block) {
        return getBlock == block;
    }
}
