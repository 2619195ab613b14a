// Stand-in for the game's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;

public class ServerPlayer extends Player {
    private final ServerLevel level;

    public ServerPlayer(ServerLevel level) {
        this.level = level;
    }

    public ServerLevel level() {
        return level;
    }

    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        ItemEntity entity = new ItemEntity(stack);
        level.getEntities().add(entity);
        return entity;
    }

    /**
     * Takes a Container and builds a bare menu of its slots, then the inventory's, where the
     * game's openMenu takes a MenuProvider.
     */
    public void openMenu(Container container) {
        AbstractContainerMenu menu = new AbstractContainerMenu() {
        };
        for (Container part : new Container[] {container, getInventory()}) {
            for (int slot = 0; slot < part.getContainerSize(); slot++) {
                menu.slots.add(new Slot(part));
            }
        }
        containerMenu = menu;
        NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this));
    }
}
