/*
 * Builds a compass locked onto a Nether position and delivers it. The compass goes into the first
 * empty chest slot, otherwise into the player's inventory, otherwise onto the ground at the
 * player. deliver creates one compass and tries these three routes in that order. Delivery tells
 * the caller which route worked, and FAILED means none did.
 */
package com.milaria.netherfortresscompass;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

/**
 * Builds the locator item and moves it into the opened chest, the player inventory, or the ground.
 */
public final class FortressCompassReward {
    private static final String DISPLAY_NAME = "Nether Fortress Compass / \u4e0b\u754c\u8981\u585e\u6307\u5357\u9488";

    private FortressCompassReward() {
    }

    public static ItemStack create(BlockPos lodestonePos) {
        ItemStack stack = new ItemStack(Items.COMPASS);
        GlobalPos target = GlobalPos.of(Level.NETHER, lodestonePos);
        // The target dimension is always the Nether, and the true flag marks the lodestone target
        // as tracked.
        stack.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(Optional.of(target), true));
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(DISPLAY_NAME));
        return stack;
    }

    public static Delivery deliver(ChestBlockEntity chest, ServerPlayer player, BlockPos lodestonePos) {
        ItemStack compass = create(lodestonePos);

        // Scans slots from index 0 and uses the first empty one, so a full chest falls through to
        // the inventory.
        for (int slot = 0; slot < chest.getContainerSize(); slot++) {
            if (chest.getItem(slot).isEmpty()) {
                chest.setItem(slot, compass);
                // Marks the chest as changed so the new slot content is saved with the block
                // entity.
                chest.setChanged();
                return Delivery.CHEST;
            }
        }

        if (player.getInventory().add(compass)) {
            return Delivery.PLAYER_INVENTORY;
        }

        // Only a non-empty stack is dropped, and a null return from drop means no item entity was
        // created.
        if (!compass.isEmpty() && player.drop(compass, false) != null) {
            return Delivery.DROPPED;
        }

        return Delivery.FAILED;
    }

    public enum Delivery {
        CHEST,
        PLAYER_INVENTORY,
        DROPPED,
        FAILED
    }
}
