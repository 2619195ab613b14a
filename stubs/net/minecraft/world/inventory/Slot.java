// Stand-in for the game's Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class Slot {
    public final Container container;

    public Slot(Container container) {
        this.container = container;
    }
}
