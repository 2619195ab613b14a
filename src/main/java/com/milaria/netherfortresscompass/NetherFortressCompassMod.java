package com.milaria.netherfortresscompass;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;

/**
 * The class the loader constructs. The open event is posted after the player's menu is set, as
 * ChestOpenHandler needs.
 */
@Mod(NetherFortressCompass.MOD_ID)
public final class NetherFortressCompassMod {
    public NetherFortressCompassMod() {
        NetherFortressCompass.initialize();
        NeoForge.EVENT_BUS.addListener(PlayerContainerEvent.Open.class, event -> {
            if (event.getEntity() instanceof ServerPlayer player) {
                ChestOpenHandler.onContainerOpen(player);
            }
        });
    }
}
