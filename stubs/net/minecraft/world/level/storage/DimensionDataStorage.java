// Stand-in for the game's DimensionDataStorage: saved data in files of a folder.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();
    private final Path folder;

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, key -> read(type));
    }

    public void save() {
        cache.forEach((type, data) -> {
            if (data.isDirty()) {
                write(type);
            }
        });
    }

    private <T extends SavedData> T read(SavedDataType<T> type) {
        Path file = folder.resolve(type.id() + ".dat");
        if (!Files.exists(file)) {
            return type.constructor().get();
        }
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
            return type.codec().decode(in.readObject());
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private <T extends SavedData> void write(SavedDataType<T> type) {
        try {
            Files.createDirectories(folder);
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(folder.resolve(type.id() + ".dat")))) {
                out.writeObject(type.codec().encode(computeIfAbsent(type)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
