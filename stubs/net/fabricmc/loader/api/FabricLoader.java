// Stand-in for Fabric Loader's FabricLoader: the game and config folders and the mod's entrypoints,
// read from fabric.mod.json. The game folder is the standin.gameDir system property, else the
// working directory.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import standin.loader.StandInClassLoader;

public class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getGameDir() {
		return Path.of(System.getProperty("standin.gameDir", ".")).toAbsolutePath();
	}

	public Path getConfigDir() {
		Path dir = getGameDir().resolve("config");
		try {
			return Files.createDirectories(dir);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String getModId() {
		try {
			return StandInClassLoader.modJson().get("id").getAsString();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Each call builds fresh instances and reads only plain class names, unlike Fabric, which
	 * creates each entrypoint once and also accepts object entries.
	 */
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> result = new ArrayList<>();
		try {
			JsonArray names = StandInClassLoader.modJson().getAsJsonObject("entrypoints").getAsJsonArray(key);
			if (names != null) for (JsonElement name : names)
				result.add(type.cast(Class.forName(name.getAsString(), true, type.getClassLoader()).getDeclaredConstructor().newInstance()));
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Could not create the " + key + " entrypoints", e);
		}
		return result;
	}
}
