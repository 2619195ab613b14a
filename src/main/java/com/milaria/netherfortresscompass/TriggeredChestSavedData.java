/*
 * Records which chest positions have already paid out, and keeps that set in the level's saved
 * data. get loads or creates the instance for a level, isTriggered reads the set, and
 * markTriggered adds to it and flags the data for saving. The codec writes the set as a list of
 * positions and rebuilds it from that list on load.
 */
package com.milaria.netherfortresscompass;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * Remembers which Ruined Portal chest has already granted its fortress compass.
 */
public final class TriggeredChestSavedData extends SavedData {
    private static final String DATA_NAME = "aimod_triggered_portal_chests";

    /**
     * A missing chests field loads as an empty list, and saving writes a copy of the set.
     */
    private static final Codec<TriggeredChestSavedData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockPos.CODEC.listOf()
                    .optionalFieldOf("chests", List.of())
                    .forGetter(data -> List.copyOf(data.triggeredChests))
    ).apply(instance, TriggeredChestSavedData::fromPositions));

    /**
     * When no saved file exists, the no-argument constructor supplies an empty set.
     */
    public static final SavedDataType<TriggeredChestSavedData> TYPE = new SavedDataType<>(
            DATA_NAME,
            TriggeredChestSavedData::new,
            CODEC,
            DataFixTypes.LEVEL
    );

    private final Set<BlockPos> triggeredChests = new HashSet<>();

    public static TriggeredChestSavedData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public boolean isTriggered(BlockPos pos) {
        return triggeredChests.contains(pos);
    }

    /**
     * A duplicate returns false and does not mark the data dirty. The immutable copy stops a
     * caller's mutable position from changing the stored key.
     */
    public boolean markTriggered(BlockPos pos) {
        if (!triggeredChests.add(pos.immutable())) {
            return false;
        }

        // Flags the data so it is written on the next save.
        setDirty();
        return true;
    }

    private static TriggeredChestSavedData fromPositions(List<BlockPos> positions) {
        TriggeredChestSavedData data = new TriggeredChestSavedData();
        data.triggeredChests.addAll(positions);
        return data;
    }
}
