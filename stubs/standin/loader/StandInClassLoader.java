// Stand-in for the Fabric loader's class loading: not the real loader. Set it as
// java.system.class.loader; it defines every class itself (so the mod's mixins are applied with the
// real Mixin), except the JDK's and the libraries it runs on (Mixin, ASM, Guava, Gson, test runners).
package standin.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class StandInClassLoader extends ClassLoader {
	private static final String[] PARENT_FIRST = { "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
			"org.objectweb.asm.", "com.google.", "standin.loader.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
			"org.apache.maven.", "org.codehaus.plexus." };

	static StandInClassLoader instance;
	private IMixinTransformer transformer;
	private boolean starting;

	static {
		ClassLoader.registerAsParallelCapable();
	}

	public StandInClassLoader(ClassLoader parent) {
		super(parent);
		instance = this;
	}

	/** The mod's fabric.mod.json, read from the class path. */
	public static JsonObject modJson() throws IOException {
		try (InputStream in = ClassLoader.getSystemResourceAsStream("fabric.mod.json")) {
			if (in == null) throw new IOException("fabric.mod.json not on the class path");
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	private synchronized void startMixin() {
		if (transformer != null || starting) return;
		starting = true;
		try {
			MixinBootstrap.init();
			// Each mixins entry must be a plain string here; the Fabric loader also accepts
			// objects naming a config and its environment.
			for (JsonElement config : modJson().getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			transformer = MixinServiceStandIn.factory.createTransformer();
		} catch (Exception e) {
			throw new IllegalStateException("Mixin could not start", e);
		}
	}

	static boolean parentFirst(String name) {
		for (String prefix : PARENT_FIRST) if (name.startsWith(prefix)) return true;
		return false;
	}

	/** The untransformed bytes of a class from the class path, or null. */
	static byte[] rawBytes(String name) throws IOException {
		try (InputStream in = instance.getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		}
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (parentFirst(name)) return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) c = findClass(name);
			if (resolve) resolveClass(c);
			return c;
		}
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		byte[] bytes;
		try {
			bytes = rawBytes(name);
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
		if (bytes == null) throw new ClassNotFoundException(name);
		startMixin();
		// Only the mod's mixins are applied here; the Fabric loader also applies access wideners
		// and strips members marked for the other environment.
		if (transformer != null) bytes = transformer.transformClassBytes(name, name, bytes);
		return defineClass(name, bytes, 0, bytes.length);
	}
}
