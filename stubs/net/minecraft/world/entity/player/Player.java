// Stand-in for the game's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class Player {
    public AbstractContainerMenu containerMenu;
    private final Inventory inventory = new Inventory();

    public Inventory getInventory() {
        return inventory;
    }
}
