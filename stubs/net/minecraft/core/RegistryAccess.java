// Stand-in for the game's RegistryAccess.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.Structure;

public record RegistryAccess(Registry<Structure> structures) {
    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
        // Holds only structures, unlike the game, which has every registry.
        if (!key.equals(Registries.STRUCTURE)) {
            throw new IllegalStateException("Missing registry " + key);
        }
        return (Registry<T>) structures;
    }
}
