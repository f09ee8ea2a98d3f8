/*
 * Reads a key=value file from the config folder into a map once, at construction, creating the
 * file first from the provider's text when it is absent. of picks the path, provider sets the
 * defaults and request reads; the getOrDefault overloads then look keys up, falling back when a
 * key is missing or unreadable.
 */
package drarivio.weaponmaster.setup.config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * A properties file in the config folder: "key=value #comment" lines. The file is written from the
 * provider's defaults when it does not exist yet.
 */
public class SimpleConfig {
	private final Map<String, String> config = new HashMap<>();

	public interface DefaultConfig {
		String get(String namespace);
	}

	public static class ConfigRequest {
		private final Path file;
		private final String filename;
		/**
		 * Without a provider a new file holds only its header line.
		 */
		private DefaultConfig provider = namespace -> "";

		private ConfigRequest(Path file, String filename) {
			this.file = file;
			this.filename = filename;
		}

		public ConfigRequest provider(DefaultConfig provider) {
			this.provider = provider;
			return this;
		}

		public SimpleConfig request() {
			return new SimpleConfig(this);
		}
	}

	public static ConfigRequest of(String filename) {
		// The file name gets ".properties" appended inside the loader's config folder.
		return new ConfigRequest(FabricLoader.getInstance().getConfigDir().resolve(filename + ".properties"), filename);
	}

	private SimpleConfig(ConfigRequest request) {
		try {
			if (!Files.exists(request.file))
				Files.writeString(request.file, "#" + request.filename + "\n" + request.provider.get(request.filename), StandardCharsets.UTF_8);
			for (String line : Files.readAllLines(request.file, StandardCharsets.UTF_8)) {
				int equals = line.indexOf('=');
				if (line.startsWith("#") || equals < 0) continue;
				// The value runs up to the comment, so it may hold spaces and commas itself
				String value = line.substring(equals + 1);
				// E.g. "posx3=38 #int | default: 35" keeps "38". Only " #" with a space counts, so
				// a "#" inside a value stays.
				if (value.contains(" #")) value = value.substring(0, value.indexOf(" #"));
				// Keys and values are trimmed; a repeated key keeps its last value.
				config.put(line.substring(0, equals).trim(), value.trim());
			}
		} catch (IOException e) {
			// On a read error the map keeps what was read so far, and the getters fall back to
			// defaults for the rest.
			e.printStackTrace();
		}
	}

	public String getOrDefault(String key, String def) {
		return config.getOrDefault(key, def);
	}

	public int getOrDefault(String key, int def) {
		try {
			// A missing key passes null, which parseInt rejects with NumberFormatException, so
			// missing and non-numeric values both give def.
			return Integer.parseInt(config.get(key));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public boolean getOrDefault(String key, boolean def) {
		String value = config.get(key);
		// Only "true" or "false", in any case, count; anything else gives def.
		return value == null || !(value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) ? def : value.equalsIgnoreCase("true");
	}
}
