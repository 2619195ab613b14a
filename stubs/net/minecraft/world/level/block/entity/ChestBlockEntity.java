// Stand-in for the game's ChestBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;

public class ChestBlockEntity extends Container {
    private final BlockPos pos;

    /**
     * The game's constructor also takes a BlockState.
     */
    public ChestBlockEntity(BlockPos pos) {
        super(27);
        this.pos = pos;
    }

    public BlockPos getBlockPos() {
        return pos;
    }
}
