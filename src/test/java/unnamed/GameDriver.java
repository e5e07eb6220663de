package unnamed;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;

import thesis.game.GameMIDlet;

/**
 * Starts the game behind the descriptor check, as the MIDlet class creates it, and drives it with
 * the device's key codes while its own loop runs.
 */
@RunWith(EmulatorRunner.class)
public abstract class GameDriver {

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT = -6;

	MainCanvas canvas;
	GameMIDlet midlet;

	abstract static class Until {
		abstract boolean met();
	}

	@Before
	public void savedScheme() throws Exception {
		RecordStoreManager.getInstance().delete("Continue");
		// the "Other" scheme is saved, so the controls menu does not open as at a first start
		RecordStoreManager.getInstance().save("Option", new OptionsRecord(2));
		SoundManager.soundsOn = true;
		Enemy.defaultCooldown = 0;
	}

	@After
	public void quit() {
		if (midlet != null) {
			midlet.quit();
		}
	}

	/** Creates the MIDlet in a context of its own and starts it, as the emulator does. */
	void launch() throws Exception {
		MIDletBridge.setThreadMIDletContext(new MIDletContext());
		canvas = new MainCanvas(176, 208);
		midlet = new GameMIDlet(canvas);
		new SoundBank();
		MIDletBridge.getMIDletAccess(midlet).startApp();
		MIDletBridge.setThreadMIDletContext(null);
	}

	void start() throws Exception {
		launch();
		waitFor(new Until() { boolean met() { return canvas.screen instanceof MainMenu; } });
	}

	/** Starts the game and chooses "Start Game". */
	StageScreen play() throws Exception {
		start();
		choose(1);
		return (StageScreen) canvas.level;
	}

	void key(int code) {
		canvas.keyPressed(code);
		canvas.keyReleased(code);
	}

	/** Moves down to a menu item from the first and selects it. */
	void choose(int item) {
		for (int i = 0; i < item; i++) {
			key(DOWN);
		}
		key(SELECT);
	}

	/** Drops a power-up or panel on the ship; the loop's next step touches it. */
	void touch(char code) {
		Player p = canvas.level.player;
		canvas.level.addOverlay(p.x + p.width / 2, p.y + p.height / 2, code);
	}

	static void waitFor(Until until) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 15000; !until.met(); Thread.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
		}
	}

	int[] screenshot() {
		Image image = Image.createImage(176, 208);
		canvas.paint(image.getGraphics());
		int[] pixels = new int[176 * 208];
		image.getRGB(pixels, 0, 176, 0, 0, 176, 208);
		return pixels;
	}

	static int count(int[] pixels, int rgb, int x0, int y0, int x1, int y1) {
		int n = 0;
		for (int y = y0; y < y1; y++) {
			for (int x = x0; x < x1; x++) {
				if ((pixels[y * 176 + x] & 0xffffff) == rgb) {
					n++;
				}
			}
		}
		return n;
	}
}
