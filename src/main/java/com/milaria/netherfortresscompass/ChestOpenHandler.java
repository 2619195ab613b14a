package com.milaria.netherfortresscompass;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

/**
 * Finds the chest behind the menu a player just opened and hands it to the Ruined Portal check.
 */
public final class ChestOpenHandler {
    private ChestOpenHandler() {
    }

    /**
     * Reads the player's currently open menu, so this must run after the menu has been set.
     */
    public static void onContainerOpen(ServerPlayer player) {
        findChest(player.containerMenu)
                .ifPresent(chest -> RuinedPortalChestHandler.tryTrigger(player.level(), chest, player));
    }

    /**
     * Returns the first slot container that is a chest block entity, or empty if no slot belongs
     * to a chest.
     */
    private static Optional<ChestBlockEntity> findChest(AbstractContainerMenu menu) {
        for (Slot slot : menu.slots) {
            if (slot.container instanceof ChestBlockEntity chest) {
                return Optional.of(chest);
            }
        }

        return Optional.empty();
    }
}
