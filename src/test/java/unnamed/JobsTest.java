/*
 * Each test drives the game end to end inside the emulator. GameDriver launches the MIDlet, and
 * the test walks its menus with device key codes or drops pickups on the ship. waitFor then polls
 * until the game's own loop thread reaches the expected state, and fields, saved records, sound
 * states or screenshot pixels are checked. The score tests start a local HttpServer and point the
 * JVM's HTTP proxy properties at it. The first test instead runs the emulator as a separate
 * process and reads its output.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import com.nokia.mid.sound.Sound;
import com.sun.net.httpserver.HttpServer;

import scoreserver.ScoreServer;

/** One test for each job of the game, driven through its menus and keys. */
public class JobsTest extends GameDriver {

	@Test
	public void startFromTheMidletClassQuitsWithoutTheDescriptorAttribute() throws Exception {
		// The emulator runs in its own JVM on the same class path, with all output sent to the
		// temporary log so the last assertion can search it.
		File log = File.createTempFile("start", ".log");
		Process emulator = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
				"-cp", System.getProperty("java.class.path"), "org.microemu.app.Headless", "--quit", "unnamed.SolarSkirmish")
				.redirectErrorStream(true).redirectOutput(log).start();
		// waitFor returns false if the process is still alive after 60 seconds; destroy is called
		// either way so no emulator outlives the test.
		boolean ended = emulator.waitFor(60, TimeUnit.SECONDS);
		emulator.destroy();
		assertTrue("the MIDlet kept running", ended);
		// The \\Z delimiter makes Scanner return the whole log as one token.
		assertTrue(new Scanner(log).useDelimiter("\\Z").next().contains("notifyDestroyed"));
	}

	@Test
	public void startShowsTheLogoThenTheMainMenuOverTheFrontImage() throws Exception {
		launch();
		// The first splash image is 96 pixels wide; it is later replaced by one 176 wide, the
		// canvas width, which the main menu then uses.
		waitFor(new Until() { boolean met() { return canvas.splashImage != null && canvas.splashImage.getWidth() == 96; } });
		waitFor(new Until() { boolean met() { return canvas.screen instanceof MainMenu; } });
		waitFor(new Until() { boolean met() { return Display.getDisplay(midlet).getCurrent() == canvas; } });
		assertEquals(176, canvas.splashImage.getWidth());
		assertSame(canvas.splashImage, ((Menu) canvas.screen).image);
	}

	@Test
	public void mainMenuSelectionWrapsAndDrawsItemsAndScore() throws Exception {
		start();
		Menu menu = (Menu) canvas.screen;
		// UP from the first item wraps to index 7, the last of eight items; two DOWN presses then
		// wrap to 0 and stop at 1.
		key(UP);
		assertEquals(7, menu.selectedIndex);
		key(DOWN);
		key(DOWN);
		assertEquals(1, menu.selectedIndex);
		int[] pixels = screenshot();
		assertTrue(count(pixels, 0x14143c, 0, 0, 176, 208) > 20000);
		assertTrue(count(pixels, 0xfffc00, 88, 60, 176, 170) > 0);
		assertTrue(count(pixels, 0xff6000, 88, 60, 176, 170) > 0);
		// the score's corner shows only the front image while the score is 0
		assertEquals(156 * 23, count(pixels, 0x14143c, 0, 185, 156, 208));
		// A nonzero score draws into the strip, so fewer pixels keep that colour.
		canvas.score = 4321;
		assertTrue(count(screenshot(), 0x14143c, 0, 185, 156, 208) < 156 * 23);
	}

	@Test
	public void startGameLoadsStageOneWithItsPiecesAndHud() throws Exception {
		start();
		// The score is set before choosing so the assertion below shows that starting a game
		// resets it to 0.
		canvas.score = 99;
		choose(1);
		StageScreen level = (StageScreen) canvas.level;
		assertEquals(0, canvas.score);
		assertEquals(1, canvas.stage);
		assertEquals("Stage 1 - Outer Belt", level.title);
		assertEquals("Stage 1 - Outer Belt", ((Menu) level.child).items[0]);
		assertEquals(2, level.tiles[0][0]);
		assertEquals(-1, level.tiles[1][0]);
		// P stands in column 5 of row 125, an A in column 5 of row 117, an 'a' in column 3 of row 113
		assertEquals(5 * 16 + level.player.width / 2, level.player.x);
		// The ship's bottom edge lands on the bottom of row 125, pixel 126 * 16 = 2016, and its x
		// is column 5's left edge, 80, plus half its width.
		assertEquals(126 * 16 - level.player.height, level.player.y);
		int letters = 0, shooters = 0, powerUps = 0, panels = 0;
		boolean placed = false;
		// The loops scan the full rings of 200 enemies, 100 shooters and 40 overlays; placed
		// becomes true when either the letter drop or the 'a' power-up is found at its position.
		for (int i = 0; i < 200; i++) {
			Enemy e = level.enemies[i];
			letters += e instanceof LetterDrop ? 1 : 0;
			placed |= e instanceof LetterDrop && e.x == 5 * 16 && e.y == 117 * 16;
		}
		for (int i = 0; i < 100; i++) {
			shooters += level.shooters[i] instanceof TripleShooter ? 1 : 0;
		}
		for (int i = 0; i < 40; i++) {
			Pickup c = level.overlays[i];
			powerUps += c instanceof PowerUp ? 1 : 0;
			panels += c instanceof MessagePanel ? 1 : 0;
			// A power-up counts when its centre is the centre of cell (3, 112), that is 56, 1800.
			placed |= c instanceof PowerUp && ((PowerUp) c).kind == 'a' && c.x + c.width / 2 == 3 * 16 + 8 && c.y + c.height / 2 == 112 * 16 + 8;
		}
		assertEquals(7, letters);
		assertEquals(2, shooters);
		assertEquals(4, powerUps);
		assertEquals(3, panels);
		assertTrue(placed);
		int[] hud = screenshot();
		assertTrue(count(hud, 0xdc1e1e, 0, 190, 40, 208) > 0);
		assertTrue(count(hud, 0x2878ff, 0, 190, 40, 208) > 0);
		assertEquals(5 * 36, count(hud, 0xff5a5a, 0, 150, 8, 200));
	}

	@Test
	public void playMovesTheShipScrollsAndFiresBurstsUpward() throws Exception {
		final StageScreen level = play();
		final Player ship = level.player;
		final int x = ship.x, camY = level.camY;
		// Keys are held with keyPressed alone so the loop sees them down over many steps; each is
		// released once its effect is seen.
		canvas.keyPressed(RIGHT);
		canvas.keyPressed(SELECT);
		waitFor(new Until() { boolean met() { return ship.x > x + 30 && shot(level) != null; } });
		canvas.keyReleased(SELECT);
		final Missile shot = shot(level);
		final int y = shot.y;
		// A falling y means the shot travels upward, while camY grows as the view scrolls.
		waitFor(new Until() { boolean met() { return shot.y < y - 20; } });
		assertTrue(level.camY > camY);
		canvas.keyReleased(RIGHT);
		canvas.keyPressed(LEFT);
		waitFor(new Until() { boolean met() { return ship.x == 0; } });
		// After reaching x 0 the ship is held left another 200 ms and must still be at 0, so the
		// left edge stops it.
		Thread.sleep(200);
		canvas.keyReleased(LEFT);
		assertEquals(0, ship.x);
	}

	static Missile shot(PlayScreen level) {
		for (int i = 0; i < level.projectiles.length; i++) {
			if (level.projectiles[i] instanceof Pellet && level.projectiles[i].owner2 == level.player) {
				return level.projectiles[i];
			}
		}
		return null;
	}

	@Test
	public void powerUpsAndPanelsActWhenTouched() throws Exception {
		final StageScreen level = play();
		final Player ship = level.player;
		// Starting from 50, touching 'a' must raise health to 75.
		ship.health = 50;
		touch('a');
		waitFor(new Until() { boolean met() { return ship.health == 75; } });
		touch('g');
		waitFor(new Until() { boolean met() { return ship.laserLevel == 2; } });
		touch('d');
		// savedScheme set defaultCooldown to 0, so a change to fluxCooldown shows that 'd' took
		// effect.
		waitFor(new Until() { boolean met() { return Enemy.defaultCooldown == Enemy.fluxCooldown; } });
		final Enemy enemy = level.enemies[0];
		// The enemy is moved 50 pixels below the top of the view so 'b' reaches it; success is its
		// ring slot becoming null.
		enemy.y = -level.camY + 50;
		touch('b');
		waitFor(new Until() { boolean met() { return level.enemies[enemy.slot] == null; } });
		touch('h');
		waitFor(new Until() { boolean met() { return level.stopped && level.child != null; } });
		assertEquals("Incoming fighters! Hold down fire", ((Menu) level.child).items[0]);
		// The panel pauses the level with its message as the first menu item; SELECT closes it and
		// resumes play.
		key(SELECT);
		assertFalse(level.stopped);
		int score = canvas.score;
		touch('j');
		waitFor(new Until() { boolean met() { return level.countdown > 0; } });
		// 'j' ends the stage and adds 80 points per shield point and 50 per health point.
		assertEquals(score + ship.shield * 80 + ship.health * 50, canvas.score);
	}

	@Test
	public void specialShotFiresTheArmedWeaponAndSpendsOne() throws Exception {
		final StageScreen level = play();
		final Player ship = level.player;
		touch('c');
		// 'c' arms weapon 'b' with 4 ammo; key '7' spends one and leaves seven Drifters in the
		// ring.
		waitFor(new Until() { boolean met() { return ship.ammo == 4; } });
		assertEquals('b', ship.specialWeapon);
		key('7');
		assertEquals(3, ship.ammo);
		int drifters = 0;
		for (int i = 0; i < level.projectiles.length; i++) {
			drifters += level.projectiles[i] instanceof Drifter ? 1 : 0;
		}
		assertEquals(7, drifters);
	}

	@Test
	public void pauseMenuContinuesTogglesSoundAndGoesBack() throws Exception {
		StageScreen level = play();
		key(SOFT);
		assertTrue(level.stopped);
		Menu menu = (Menu) level.child;
		assertEquals("PAUSED", menu.title);
		// The pause menu lists Continue, Sounds and Back to Main: choose(1) turns sound off, as
		// savedScheme turned it on, and UP then SELECT picks Continue.
		choose(1);
		assertEquals("Sounds: OFF", menu.items[1]);
		assertFalse(SoundManager.soundsOn);
		key(UP);
		key(SELECT);
		assertFalse(level.stopped);
		assertNull(level.child);
		key(SOFT);
		// A new pause menu starts on its first item, so UP wraps to Back to Main, which closes the
		// menu and the level.
		key(UP);
		key(SELECT);
		assertTrue(canvas.screen instanceof MainMenu);
		assertNull(canvas.level);
	}

	@Test
	public void deathSpendsAShipAndTheLastOneEndsTheGame() throws Exception {
		final StageScreen level = play();
		final Player ship = level.player;
		// With shield and health at 0, any positive hit takes health below zero and destroys the
		// ship.
		ship.shield = 0;
		ship.health = 0;
		level.enemies[0].explode();
		waitFor(new Until() { boolean met() { return level.child instanceof Menu && "Try Again".equals(((Menu) level.child).title); } });
		// One ship is spent, 5 to 4, and the shield is refilled to maxHealth; at 0 ships the next
		// death ends in Game Over on the main menu.
		assertEquals(4, ship.ships);
		assertEquals(ship.maxHealth, ship.shield);
		ship.ships = 0;
		ship.shield = 0;
		ship.health = 0;
		level.enemies[1].explode();
		waitFor(new Until() { boolean met() { return canvas.screen instanceof MainMenu && canvas.screen.child != null; } });
		assertEquals("Game Over", ((Menu) canvas.screen.child).items[0]);
	}

	@Test
	public void completingALevelLoadsTheNextStageAndTheLastEndsTheGame() throws Exception {
		final StageScreen level = play();
		// Each 'j' completes a stage: the first loads stage 2, the second ends the game with the
		// congratulation message.
		touch('j');
		waitFor(new Until() { boolean met() { return canvas.stage == 2 && canvas.level != level && canvas.level != null; } });
		assertEquals("Stage 2 - The Mothership", canvas.level.title);
		touch('j');
		waitFor(new Until() { boolean met() { return canvas.screen instanceof MainMenu && canvas.screen.child != null; } });
		assertEquals("Congratulations!", ((Menu) canvas.screen.child).items[0]);
	}

	@Test
	public void continueRestoresTheProgressSavedAtTheStageLoad() throws Exception {
		StageScreen level = play();
		Player ship = level.player;
		ship.ships = 3;
		ship.laserLevel = 4;
		ship.ammo = 2;
		ship.specialWeapon = 'd';
		canvas.score = 700;
		// nextStage loads stage 2, which saves the progress; after quitting, choose(0) selects
		// Continue on the new main menu.
		level.nextStage();
		midlet.quit();
		start();
		choose(0);
		ship = canvas.level.player;
		assertEquals(2, canvas.stage);
		assertEquals(3, ship.ships);
		assertEquals(700, canvas.score);
		assertEquals(4, ship.laserLevel);
		assertEquals(2, ship.ammo);
		assertEquals('d', ship.specialWeapon);
		// quitting before the next stage keeps the progress for another continue
		midlet.quit();
		start();
		choose(0);
		assertEquals(3, canvas.level.player.ships);
		assertEquals(700, canvas.score);
	}

	@Test
	public void controlsOpenAtFirstStartAndTheChoiceIsSavedAndReadBack() throws Exception {
		// Without the Option record the controls menu opens at start; the top-left pixel of
		// controlImage shows the highlighted scheme, and selecting item 1 saves scheme 1.
		RecordStoreManager.getInstance().delete("Option");
		start();
		waitFor(new Until() { boolean met() { return canvas.screen.child != null; } });
		Menu controls = (Menu) canvas.screen.child;
		assertEquals("NGage", controls.items[1]);
		assertEquals(0x3c2828, corner(canvas.controlImage));
		key(DOWN);
		assertEquals(0x283c28, corner(canvas.controlImage));
		key(SELECT);
		assertNull(canvas.screen.child);
		assertEquals(1, Options.controlScheme);
		midlet.quit();
		// The in-memory scheme is changed so the restart must read 1 back from the record store.
		Options.controlScheme = 2;
		start();
		assertEquals(1, Options.controlScheme);
		assertNull(canvas.screen.child);
		assertEquals(10, Options.keyToAction(SELECT));
	}

	static int corner(Image image) {
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, 0, 0, 1, 1);
		return pixel[0] & 0xffffff;
	}

	@Test
	public void soundsToggleAndGameEventsPlayWhenOn() throws Exception {
		start();
		// choose(3) selects the sound item, turning sound off; SELECT turns it on again, and two
		// UPs reach Start Game.
		choose(3);
		assertEquals("Sounds: OFF", ((Menu) canvas.screen).items[3]);
		key(SELECT);
		assertEquals("Sounds: ON", ((Menu) canvas.screen).items[3]);
		key(UP);
		key(UP);
		key(SELECT);
		assertEquals(Sound.SOUND_PLAYING, SoundManager.sounds[0].getState());
		// onOffLabel stores its argument in soundsOn, so these calls switch sound off and on
		// without the menu.
		SoundManager.onOffLabel(false);
		touch('a');
		Thread.sleep(300);
		assertFalse(SoundManager.sounds[3].getState() == Sound.SOUND_PLAYING);
		SoundManager.onOffLabel(true);
		touch('a');
		// Fire is held while 'j' ends the stage, and the test waits until sounds 1 to 3 are all
		// playing.
		canvas.keyPressed(SELECT);
		touch('j');
		waitFor(new Until() { boolean met() {
			for (int i = 1; i < 4; i++) {
				if (SoundManager.sounds[i].getState() != Sound.SOUND_PLAYING) {
					return false;
				}
			}
			return true;
		} });
	}

	@Test
	public void uploadPostsTheTypedNameWithTheScore() throws Exception {
		HttpServer server = scoreServer();
		try {
			start();
			canvas.score = 1200;
			choose(4);
			Menu upload = (Menu) canvas.screen.child;
			// '2' types A, RIGHT ends it, '2' types a second A, and three presses of '5' step J to
			// K to L; key -7 then uploads.
			key('2');
			key(RIGHT);
			key('2');
			key('5');
			key('5');
			key('5');
			assertEquals("AAL", upload.popup.getText());
			key(-7);
			assertEquals("Score (1200) uploaded.", upload.items[1]);
			assertEquals(0, canvas.score);
			// The proxy properties set in scoreServer route this request to the local server.
			assertTrue(HttpClient.postText("http://scores.example/app/GlobalHiScores", "solar").contains("AAL 1200"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void viewHighScoresShowsTheServersListOrTheFailure() throws Exception {
		HttpServer server = scoreServer();
		// A score is posted straight to the server so the list has one known entry.
		HttpClient.postText("http://scores.example/app/HashServlet", "post;solar;BO; ; ; ;3000;KEY");
		start();
		choose(5);
		assertEquals("1. BO 3000", ((Menu) canvas.screen.child).items[0]);
		server.stop(0);
		// With the server stopped, SELECT closes the list and choose(0) selects the current item
		// without moving, which must now report the failure.
		key(SELECT);
		choose(0);
		assertEquals("Error in Connection", ((Menu) canvas.screen.child).items[0]);
	}

	HttpServer scoreServer() throws Exception {
		// Port 0 lets the system pick a free port, read back from the server's address.
		HttpServer server = ScoreServer.start(0);
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
		return server;
	}

	@Test
	public void creditsScroll() throws Exception {
		start();
		choose(6);
		final ScrollMenu credits = (ScrollMenu) canvas.screen.child;
		assertEquals("SOLAR SKIRMISH", credits.items[0]);
		final int step = credits.scrollStep;
		// Passes once scrollStep changes, so the credits move on their own.
		waitFor(new Until() { boolean met() { return credits.scrollStep != step; } });
	}

	@Test
	public void exitShutsTheCanvasDownAndEnds() throws Exception {
		start();
		key(UP);
		key(SELECT);
		assertNull(canvas.screen);
		assertNull(canvas.levelFactory);
		Thread.sleep(300);
		assertNull(canvas.screen);
		// midlet is cleared so the @After quit does not run on a MIDlet that has already ended.
		midlet = null;
	}
}
