// Stand-in for the game's BuiltinStructures.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class BuiltinStructures {
    public static final ResourceKey<Structure> FORTRESS = key("fortress");
    public static final ResourceKey<Structure> RUINED_PORTAL_STANDARD = key("ruined_portal");
    public static final ResourceKey<Structure> RUINED_PORTAL_NETHER = key("ruined_portal_nether");
    public static final ResourceKey<Structure> VILLAGE_PLAINS = key("village_plains");

    private BuiltinStructures() {
    }

    private static ResourceKey<Structure> key(String path) {
        return new ResourceKey<>(ResourceLocation.withDefaultNamespace(path));
    }
}
