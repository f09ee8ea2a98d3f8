/*
 * Checks the mod's start-up. A first start with no config file writes the defaults, registers the
 * network receivers, the open key and the two quiver model layers. Rewriting that file and calling
 * ModConfigs.registerConfigs again picks the edits up. A second test writes a hand-made properties
 * file and reads it through SimpleConfig to pin how values, trailing comments and unparsable
 * entries are handled. Both tests share the one game started in start.
 */
package drarivio.weaponmaster;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import drarivio.weaponmaster.renderer.quiver.QuiverWithArrowsModel;
import drarivio.weaponmaster.setup.KeyHandler;
import drarivio.weaponmaster.setup.config.ModConfigs;
import drarivio.weaponmaster.setup.config.SimpleConfig;
import drarivio.weaponmaster.setup.networking.client.positions.PositionsCPacket;
import drarivio.weaponmaster.setup.networking.server.toggle.ToggleSPacket;

import standin.Game;

class LoadTest {
	@BeforeAll
	static void start() throws Exception {
		// Passing no config lines makes TestGame delete any old file, so the mod starts from its
		// defaults.
		TestGame.start("load");
	}

	@Test
	void firstStartWritesDefaultsAndALaterStartReadsEditsBack() throws Exception {
		String file = TestGame.configFile();
		// Each default is written as key=value followed by a comment giving its type and default;
		// the replace calls below depend on this exact text.
		assertTrue(file.contains("weaponmaster_ydm_config.hidetick=200 #int | default: 200"));
		assertTrue(file.contains("weaponmaster_ydm_config.posx3=35 #int | default: 35"));
		assertTrue(file.contains("weaponmaster_ydm_config.slot.quiver=false"));
		assertEquals(35, ModConfigs.positions[3]);

		assertTrue(ServerPlayNetworking.hasReceiver(ToggleSPacket.TYPE));
		assertTrue(ClientPlayNetworking.hasReceiver(PositionsCPacket.TYPE));
		assertEquals("key.weaponmaster_ydm.opengui", KeyHandler.OPEN_SCREEN.getName());
		assertTrue(ModelLayerRegistry.registered().containsKey(QuiverWithArrowsModel.LAYER_LOCATION));
		assertTrue(ModelLayerRegistry.registered().containsKey(QuiverWithArrowsModel.ARROWS_LAYER_LOCATION));

		// Edits the written text in place rather than writing a new file, so every other key keeps
		// the value the first start wrote.
		Files.writeString(Game.configDir().resolve(TestGame.FILE), file.replace("posx3=35", "posx3=7")
				.replace("whitelist=empty,totem_of_undying", "whitelist=empty,stick")
				.replace("slot.quiver=false", "slot.quiver=true"));
		// Reading again takes effect without a restart, and the test expects slot.quiver to land
		// in TOGGLE_SLOT_MODEL at index 13.
		ModConfigs.registerConfigs();
		assertEquals(7, ModConfigs.positions[3]);
		assertEquals("empty,stick", ModConfigs.whitelist);
		assertTrue(ModConfigs.TOGGLE_SLOT_MODEL[13]);
	}

	@Test
	void configValuesKeepSpacesAndCommasButNotTheCommentAndBadValuesFallBack() throws Exception {
		Files.writeString(Game.configDir().resolve("rules.properties"), "#rules\n"
				+ "a=sword,1,0 stick,2,0 #String | default: x\nb=twelve #int\nc=maybe\nd = true #boolean\n");
		// Entry a keeps its inner space and commas but loses the # comment. b holds text where an
		// int is expected and c is neither true nor false, so both give back the default passed to
		// getOrDefault. d shows that spaces around = are trimmed.
		SimpleConfig config = SimpleConfig.of("rules").request();
		assertEquals("sword,1,0 stick,2,0", config.getOrDefault("a", "none"));
		assertEquals(5, config.getOrDefault("b", 5));
		assertTrue(config.getOrDefault("c", true));
		assertTrue(config.getOrDefault("d", false));
		assertEquals("none", config.getOrDefault("missing", "none"));
	}
}
