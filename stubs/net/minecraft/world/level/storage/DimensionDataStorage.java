// Stand-in for the game's DimensionDataStorage: saved data in files of a folder.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
        return (T) cache.computeIfAbsent(type, key -> {
            Path file = folder.resolve(type.id() + ".dat");
            if (!Files.exists(file)) {
                return type.constructor().get();
            }
            // Data is read with Java object streams and no data fixing, whereas the game reads
            // compressed NBT and updates it through DataFixTypes.
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                return type.codec().decode(in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        });
    }

    public void save() throws IOException {
        for (Map.Entry<SavedDataType<?>, SavedData> entry : cache.entrySet()) {
            if (entry.getValue().isDirty()) {
                Files.createDirectories(folder);
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(folder.resolve(entry.getKey().id() + ".dat")))) {
                    out.writeObject(encode(entry.getKey()));
                }
                entry.getValue().setDirty(false);
            }
        }
    }

    private <T extends SavedData> Object encode(SavedDataType<T> type) {
        return type.codec().encode(computeIfAbsent(type));
    }
}
