/*
 * Persists SpawnState as pretty-printed JSON in the loader's config directory. load runs once at
 * start-up: it creates the file with defaults when it is missing, and otherwise reads the file and
 * writes it back. save is also called after each /setspawn.
 */
package uorb.spawncommand.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import uorb.spawncommand.SpawnCommandMod;
import uorb.spawncommand.data.SpawnState;

public final class SpawnConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("spawn-command-mod.json");

    private SpawnConfigManager() {
    }

    public static SpawnState load() {
        if (!Files.exists(CONFIG_PATH)) {
            SpawnState state = new SpawnState();
            save(state);
            return state;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            SpawnState state = GSON.fromJson(reader, SpawnState.class);
            // Gson returns null for an empty file, so defaults are used and then written.
            if (state == null) {
                state = new SpawnState();
            }
            // Rewriting after a read adds any fields missing from the file with their default
            // values.
            save(state);
            return state;
        } catch (IOException | JsonParseException exception) {
            SpawnCommandMod.LOGGER.error("Failed to load spawn command config. Defaults will be used.", exception);
            // A malformed file is left as it is on disk until the next save overwrites it.
            return new SpawnState();
        }
    }

    public static void save(SpawnState state) {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(state, writer);
            }
        } catch (IOException exception) {
            SpawnCommandMod.LOGGER.error("Failed to save spawn command config.", exception);
        }
    }
}
