package drarivio.weaponmaster;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.entity.player.Player;

import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

import standin.Game;

/** Starts the stand-in game for one test class, in its own folder under target/run. */
public final class TestGame {
	public static final String FILE = "weaponmaster_ydm_config.properties";
	public static final int OPEN_KEY = 25, ENTER = 40, BACKSPACE = 42, ESCAPE = 41;

	/** Starts with these config lines written first, or with no config file at all. */
	public static void start(String name, String... configLines) throws IOException {
		Path dir = Path.of("target", "run", name).toAbsolutePath();
		// Set before Game.start so that each test class runs in its own folder.
		System.setProperty("standin.gameDir", dir.toString());
		Path config = Files.createDirectories(dir.resolve("config"));
		// The old file is removed, so starting with no lines is a true first start, as LoadTest
		// needs.
		Files.deleteIfExists(config.resolve(FILE));
		if (configLines.length > 0) Files.write(config.resolve(FILE), List.of(configLines));
		Game.start();
	}

	public static String configFile() throws IOException {
		return Files.readString(Game.configDir().resolve(FILE));
	}

	public static PlayerData data(Player player) {
		// Throws ClassCastException if the player does not implement IPlayerData.
		return ((IPlayerData) player).getPlayerData();
	}

	/** Clicks a text field and clears the text it starts with. */
	public static void focusAndClear(double x, double y) {
		Game.click(x, y);
		Game.keyDown(Game.LEFT_CONTROL);
		Game.key(4);
		Game.keyUp(Game.LEFT_CONTROL);
		Game.key(BACKSPACE);
	}
}
