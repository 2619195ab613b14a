// Stand-in for the game's Registry.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.resources.ResourceKey;

public final class Registry<T> {
    private final Map<ResourceKey<T>, Holder.Reference<T>> entries = new LinkedHashMap<>();

    public void register(ResourceKey<T> key, T value) {
        entries.put(key, new Holder.Reference<>(value));
    }

    public Set<ResourceKey<T>> registryKeySet() {
        return entries.keySet();
    }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        // Throws NullPointerException for an unregistered key, where the game throws
        // IllegalStateException.
        return Objects.requireNonNull(entries.get(key), "Missing key");
    }
}
