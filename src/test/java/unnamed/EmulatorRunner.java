package unnamed;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.microemu.app.Headless;
import org.microemu.app.classloader.MIDletClassLoader;
import org.microemu.app.util.MIDletResourceLoader;

/**
 * Runs a test class the way MicroEmulator runs the game: the emulator is booted headless with a
 * memory record store, and the game's and the test's classes are loaded through its MIDlet class
 * loader, which rewrites their resource reads.
 */
public class EmulatorRunner extends BlockJUnit4ClassRunner {

	private static MIDletClassLoader loader;

	public EmulatorRunner(Class<?> testClass) throws Exception {
		super(load(testClass));
	}

	private static synchronized Class<?> load(Class<?> testClass) throws Exception {
		if (loader == null) {
			Headless.main(new String[] {"--quiet"});
			loader = new MIDletClassLoader(Headless.class.getClassLoader()) {
				public boolean classLoadByParent(String name) {
					return !(name.startsWith("unnamed.") || name.startsWith("thesis.") || name.startsWith("com.nokia."));
				}
			};
			loader.addClassURL(testClass.getName());
			loader.addClassURL("unnamed.Game");
			MIDletResourceLoader.classLoader = loader;
		}
		return loader.loadClass(testClass.getName());
	}
}
