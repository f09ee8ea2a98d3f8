// Stand-in for Minecraft's Language: en_us translations read from each loaded assets/<ns>/lang file.
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class Language {
	private static final Map<String, String> TRANSLATIONS = new HashMap<>();

	/** Reads assets/namespace/lang/en_us.json from the class path, if present. */
	public static void load(String namespace) {
		try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
			if (in == null) return;
			for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
				TRANSLATIONS.put(e.getKey(), e.getValue().getAsString());
		} catch (Exception e) {
			throw new IllegalStateException("Could not read the " + namespace + " language file", e);
		}
	}

	public static String translate(String key) {
		return TRANSLATIONS.getOrDefault(key, key);
	}
}
