package drarivio.weaponmaster.setup.config;

import com.mojang.datafixers.util.Pair;

/**
 * Collects the default lines of the config file, in the same "key=value #type | default: value"
 * form that ModConfigs.changeConfig writes.
 */
public class ModConfigProvider implements SimpleConfig.DefaultConfig {
	private String configContents = "";

	public void addKeyValuePair(Pair<String, ?> keyValuePair, String type) {
		// The value is written twice, for example "a=1 #int | default: 1". Only the part before "
		// #" is read back.
		configContents += keyValuePair.getFirst() + "=" + keyValuePair.getSecond() + " #" + type + " | default: " + keyValuePair.getSecond() + "\n";
	}

	@Override
	public String get(String namespace) {
		// The namespace is ignored; the same lines are returned for any file.
		return configContents;
	}
}
