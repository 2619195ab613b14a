/*
 * Runs the full reward for a chest opened inside an Overworld Ruined Portal. It checks the
 * dimension and structure, skips chests already recorded, finds the nearest fortress, sets a
 * lodestone near it, and hands over a compass aimed at that lodestone. Any failing step ends the
 * attempt with FAILED and leaves the chest unrecorded, so opening it again retries. The cheap
 * checks come first, so the structure search and block placement run only for new portal chests.
 */
package com.milaria.netherfortresscompass;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

/**
 * Main gameplay flow: detect Ruined Portal, locate fortress, place Nether lodestone,
 * give the locator compass, and mark the chest.
 */
public final class RuinedPortalChestHandler {
    private RuinedPortalChestHandler() {
    }

    public static TriggerResult tryTrigger(ServerLevel overworld, ChestBlockEntity chest, ServerPlayer player) {
        // Any level other than the Overworld is ignored, even though the caller passes whatever
        // level the player is in.
        if (!overworld.dimension().equals(Level.OVERWORLD)) {
            return TriggerResult.NOT_TARGET;
        }

        BlockPos chestPos = chest.getBlockPos();
        if (!RuinedPortalDetector.contains(overworld, chestPos)) {
            return TriggerResult.NOT_TARGET;
        }

        // The record is stored with the Overworld, so every chest position is checked against one
        // shared set.
        TriggeredChestSavedData savedData = TriggeredChestSavedData.get(overworld);
        if (savedData.isTriggered(chestPos)) {
            return TriggerResult.ALREADY_TRIGGERED;
        }

        // The locator returns null both when the Nether is missing and when no fortress is within
        // its radius; this message reports only the second case.
        FortressLocateResult fortress = NetherFortressLocator.findNearest(overworld, chestPos);
        if (fortress == null) {
            NetherFortressCompass.LOGGER.warn(
                    "No Nether Fortress found within 100 chunks for Ruined Portal chest at {}",
                    chestPos
            );
            return TriggerResult.FAILED;
        }

        // The Nether is fetched here because the locator returns only positions.
        ServerLevel nether = overworld.getServer().getLevel(Level.NETHER);
        if (nether == null) {
            NetherFortressCompass.LOGGER.warn("The Nether dimension is unavailable for Ruined Portal chest at {}", chestPos);
            return TriggerResult.FAILED;
        }

        BlockPos lodestone = NetherLodestonePlacer.place(nether, fortress.referencePos(), fortress.boundingBox());
        if (lodestone == null) {
            return TriggerResult.FAILED;
        }

        FortressCompassReward.Delivery delivery = FortressCompassReward.deliver(chest, player, lodestone);
        if (delivery == FortressCompassReward.Delivery.FAILED) {
            NetherFortressCompass.LOGGER.warn("Unable to deliver fortress compass for chest at {}", chestPos);
            return TriggerResult.FAILED;
        }

        // The chest is recorded only after delivery succeeds, so a failure at any earlier step
        // leaves it eligible.
        savedData.markTriggered(chestPos);
        NetherFortressCompass.LOGGER.info(
                "Ruined Portal chest {} granted a fortress compass targeting {} via {}",
                chestPos,
                lodestone,
                delivery
        );
        return TriggerResult.SUCCESS;
    }

    /**
     * NOT_TARGET covers a wrong dimension or a chest outside any ruined portal.
     */
    public enum TriggerResult {
        NOT_TARGET,
        ALREADY_TRIGGERED,
        SUCCESS,
        FAILED
    }
}
