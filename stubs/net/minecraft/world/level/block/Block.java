// Stand-in for the game's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public class Block {
    private final BlockState defaultState;

    /**
     * The game builds blocks from BlockBehaviour.Properties instead.
     */
    public Block(boolean solid, boolean replaceable, Fluid fluid) {
        defaultState = new BlockState(this, solid, replaceable, new FluidState(fluid));
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
