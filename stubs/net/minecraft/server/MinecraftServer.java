// Stand-in for the game's server: an Overworld and a Nether on a world folder.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;
import net.minecraft.world.level.levelgen.structure.Structure;

public class MinecraftServer {
    private final RegistryAccess registryAccess = new RegistryAccess(new Registry<>());
    private final Map<ResourceKey<Level>, ServerLevel> levels;

    public MinecraftServer(Path worldDir) {
        for (ResourceKey<Structure> key : List.of(BuiltinStructures.FORTRESS, BuiltinStructures.RUINED_PORTAL_STANDARD,
                BuiltinStructures.RUINED_PORTAL_NETHER, BuiltinStructures.VILLAGE_PLAINS)) {
            registryAccess.structures().register(key, new Structure());
        }
        levels = Map.of(
                Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, -64, 319, worldDir.resolve("data")),
                Level.NETHER, new ServerLevel(this, Level.NETHER, 0, 255, worldDir.resolve("DIM-1/data"))
        );
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    /**
     * Writes only each level's saved data, where the game's saveAll also saves chunks and players
     * and takes three flags.
     */
    public void saveAll() throws IOException {
        for (ServerLevel level : levels.values()) {
            level.getDataStorage().save();
        }
    }
}
