// Stand-in for the game's Items.
package net.minecraft.world.item;

public final class Items {
    public static final Item COMPASS = new Item();

    private Items() {
    }
}
