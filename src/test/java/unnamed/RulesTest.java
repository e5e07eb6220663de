/*
 * Each test checks one rule directly on game objects. Most build a stage with the game's own
 * loader outside the running loop, then call methods and compare fields; a few drive the running
 * game as JobsTest does. The rules cover key mapping, record round trips, tokenizing, wrapping,
 * keypad typing, stage parsing, camera and movement bounds, ring buffers, damage and enemy
 * behaviour.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.NoSuchElementException;

import javax.microedition.lcdui.Font;

import org.junit.Test;

/** The rules, branches and error paths that the jobs rest on. */
public class RulesTest extends GameDriver {

	/** A stage built by the game's own loader, which the running loop does not step. */
	PlayScreen stage(int n) throws Exception {
		// The level built here is returned rather than handed to the loop; loadLevel also saves
		// the stage to the Continue record.
		launch();
		Assets.loadImages();
		canvas.stage = n;
		return canvas.loadLevel(new StageScreen(canvas), "stage" + n + ".txt");
	}

	static Missile shot(PlayScreen level, Ship from, int damage) {
		// The missile's damage is replaced by the given value so each test picks its hit.
		Missile m = new Missile(level, from, null, 0, 0, 0, 1, 0);
		m.damage = damage;
		return m;
	}

	@Test
	public void keysMapToActionsByScheme() {
		Options.controlScheme = 0;
		assertEquals(6, Options.keyToAction(SELECT));
		assertEquals(6, Options.keyToAction('2'));
		assertEquals(10, Options.keyToAction('#'));
		assertEquals(11, Options.keyToAction(-7));
		// 9999 is the result for a key the scheme does not map.
		assertEquals(9999, Options.keyToAction('a'));
		Options.controlScheme = 1;
		assertEquals(10, Options.keyToAction(SELECT));
		assertEquals(10, Options.keyToAction('0'));
		assertEquals(6, Options.keyToAction('2'));
		Options.controlScheme = 2;
		assertEquals(7, Options.keyToAction('2'));
		assertEquals(8, Options.keyToAction('8'));
		assertEquals(4, Options.keyToAction('4'));
		assertEquals(5, Options.keyToAction('6'));
		assertEquals(10, Options.keyToAction('9'));
		assertEquals(9999, Options.keyToAction('0'));
		assertEquals(4, Options.keyToAction(LEFT));
		assertEquals(7, Options.keyToAction(UP));
	}

	@Test
	public void recordsRoundTripThroughTheRecordStore() throws Exception {
		RecordStoreManager store = RecordStoreManager.getInstance();
		store.save("Continue", new SavedGame("3", 4, 500, 2, 6, 'e'));
		SavedGame back = new SavedGame();
		store.load("Continue", back);
		assertEquals("3", back.stage);
		assertEquals(4, back.ships);
		assertEquals(500, back.score);
		assertEquals(2, back.laserLevel);
		assertEquals(6, back.ammo);
		assertEquals('e', back.specialWeapon);
		SavedGame missing = new SavedGame();
		// Loading a missing record leaves the object untouched, so stage stays null.
		store.load("Nothing", missing);
		assertNull(missing.stage);
		// a record with no stage still writes every field, so it reads back whole
		store.save("Continue", missing);
		store.load("Continue", back);
		assertEquals("null", back.stage);
		assertEquals(0, back.ships);
	}

	@Test
	public void tokenizerSkipsEmptyTokensAndEndsWithAnError() {
		// The blank lines give empty tokens, which are skipped, so only two are counted; after the
		// last, nextToken throws.
		Tokenizer tok = new Tokenizer("NAME\tOne\n\n\nMAP START\n", "\n");
		assertEquals(2, tok.countTokens());
		assertEquals("NAME\tOne", tok.nextToken());
		assertTrue(tok.hasMoreTokens());
		assertEquals("MAP START", tok.nextToken());
		assertFalse(tok.hasMoreTokens());
		try {
			tok.nextToken();
			fail();
		} catch (NoSuchElementException expected) {
		}
		// With true as third argument the delimiters themselves come back as tokens.
		Tokenizer delims = new Tokenizer("a;b", ";", true);
		assertEquals("a", delims.nextToken());
		assertEquals(";", delims.nextToken());
		assertEquals("b", delims.nextToken());
	}

	@Test
	public void textWrapsAtTheWidthAndKeepsParagraphs() {
		Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		// The width fits "one two" exactly, so "three" moves to a new line, and the newline adds
		// an empty line before "four".
		String[] lines = new TextWrapper("one two three\nfour", font.stringWidth("one two"), font).wrap();
		assertArrayEquals(new String[] {"one two", "three", "", "four"}, lines);
		assertEquals(0, new TextWrapper("", 100, font).wrap().length);
	}

	@Test
	public void popupTypesOnTheKeypad() {
		Popup popup = new Popup(0, 0, 3, Font.getDefaultFont(), false);
		for (int i = 0; i < 4; i++) {
			// The first '7' appends P and three more step it to S; a fifth wraps from S back to P,
			// since (3 + 1) % 4 is 0.
			popup.onKeyPressed('7');
		}
		assertEquals("S", popup.getText());
		popup.onKeyPressed('7');
		assertEquals("P", popup.getText());
		popup.onKeyPressed(RIGHT);
		popup.onKeyPressed('7');
		popup.onKeyPressed('3');
		// With three letters, the maxLength, '9' is ignored; LEFT removes D, then '3' types D
		// again and a second '3' makes it E.
		popup.onKeyPressed('9');
		assertEquals("PPD", popup.getText());
		popup.onKeyPressed(LEFT);
		popup.onKeyPressed('3');
		popup.onKeyPressed('3');
		assertEquals("PPE", popup.getText());
	}

	@Test
	public void stageParsingPlacesEveryLetterAndSavesProgress() throws Exception {
		PlayScreen level = stage(2);
		assertEquals(14, level.cols);
		assertEquals(35, level.rows);
		assertEquals("tileset3", level.map.folder);
		assertEquals(2, level.labels.length);
		assertEquals(1, level.tiles[0][0]);
		assertEquals(0, level.tiles[1][0]);
		assertEquals(-1, level.tiles[2][0]);
		// X in column 3 of row 14 puts three fighters in the row above, around the cell
		int fighters = 0;
		for (int i = 0; i < 200; i++) {
			Enemy e = level.enemies[i];
			if (e instanceof Fighter) {
				fighters++;
				int cx = e.x + e.width / 2, cy = e.y + e.height / 2 - 16;
				// Centres are shifted up 16 pixels before comparing, and each fighter must sit at
				// one of three points around the X cell.
				assertTrue(cx == 3 * 16 + 8 && cy == 14 * 16 || cx == 4 * 16 && cy == 13 * 16 + 8 || cx == 3 * 16 && cy == 13 * 16);
			}
		}
		assertEquals(3, fighters);
		// Six shooters with health 10 * 5 are the Boss's escorts, which it adds on tileset3 with
		// each health multiplied by 5.
		int escorts = 0;
		for (int i = 0; i < 100; i++) {
			escorts += level.shooters[i] != null && level.shooters[i].health == 10 * 5 ? 1 : 0;
		}
		assertEquals(6, escorts);
		SavedGame saved = new SavedGame();
		RecordStoreManager.getInstance().load("Continue", saved);
		assertEquals("2", saved.stage);
		// No stage 3 loads: loadLevel returns null and no level is set.
		assertNull(canvas.loadLevel(new StageScreen(canvas), "stage3.txt"));
		assertNull(canvas.level);
	}

	@Test
	public void cameraAndShipStayInsideTheMap() throws Exception {
		PlayScreen level = stage(2);
		// camX centres x on the 176-pixel screen; camY = -300 + 207 / 2 = -197 with StageScreen's
		// screenHeight of 207.
		level.centerCamera(100, 300);
		assertEquals(-100 + 88 - level.player.width / 2, level.camX);
		assertEquals(-300 + level.screenHeight / 2, level.camY);
		// Far positions clamp camX to -(14 * 16 - 176) = -48 and camY to -(35 * 16 - 207) = -353;
		// 0, 0 clamps to 0, 0.
		level.centerCamera(1000, 2000);
		assertEquals(-3 * 16, level.camX);
		assertEquals(-(35 * 16 - level.screenHeight), level.camY);
		level.centerCamera(0, 0);
		assertEquals(0, level.camX);
		assertEquals(0, level.camY);
		level.scrollHorizontal(1000);
		assertEquals(-3 * 16, level.camX);
		level.scrollHorizontal(-1000);
		assertEquals(0, level.camX);
		// Scrolling past the top stops at camY 0 and also sets scrollSpeed to 0.
		level.camY = -100;
		level.scrollVertical(-1000);
		assertEquals(0, level.camY);
		assertEquals(0, level.scrollSpeed);
		Player ship = level.player;
		// The ship clamps to the map's right edge and to the top and bottom of the screen.
		ship.moveHorizontal(5000);
		assertEquals(14 * 16 - ship.width, ship.x);
		ship.moveVertical(5000);
		assertEquals(level.screenHeight - ship.height, ship.y);
		ship.moveVertical(-5000);
		assertEquals(0, ship.y);
	}

	@Test
	public void viewFollowsTheShipAcrossAWideStage() throws Exception {
		// Stage 2 is three cells wider than the screen, so holding RIGHT pans the view to -48 and
		// LEFT pans it back to 0.
		play().nextStage();
		final PlayScreen level = canvas.level;
		canvas.keyPressed(RIGHT);
		waitFor(new Until() { boolean met() { return level.camX == -3 * 16; } });
		canvas.keyReleased(RIGHT);
		canvas.keyPressed(LEFT);
		waitFor(new Until() { boolean met() { return level.camX == 0; } });
		canvas.keyReleased(LEFT);
	}

	@Test
	public void ringsWrapAndOverwriteTheOldest() throws Exception {
		PlayScreen level = stage(1);
		// A cursor at its ring's last slot wraps to 0 after one add: 100 shooters, 80 projectiles,
		// maxEffects effects and 40 overlays.
		level.shooterCursor = 99;
		level.addShooter(0, 0, 'W');
		assertEquals(0, level.shooterCursor);
		assertTrue(level.shooters[99] instanceof TripleShooter);
		level.projectileCursor = 79;
		level.player.fire2();
		assertEquals(0, level.projectileCursor);
		assertTrue(level.projectiles[79] instanceof Pellet);
		level.effectCursor = level.maxEffects - 1;
		level.addEffect(0, 0, 1);
		assertEquals(0, level.effectCursor);
		level.overlayCursor = 39;
		level.addOverlay(0, 0, 'a');
		assertEquals(0, level.overlayCursor);
	}

	@Test
	public void hitsTakeTheShieldThenHealthAndDestroyBelowZero() throws Exception {
		PlayScreen level = stage(1);
		Player ship = level.player;
		Enemy enemy = level.enemies[0];
		// Shield 3 absorbs damage 10 whole and starts the flash; the next hit costs 10 health and
		// sets cooldown to 20, and a running blink blocks the third.
		ship.shield = 3;
		ship.takeDamage(shot(level, enemy, 10));
		assertEquals(0, ship.shield);
		assertEquals(100, ship.health);
		assertEquals(ship.flashDuration, ship.flashTimer);
		ship.takeDamage(shot(level, enemy, 10));
		assertEquals(90, ship.health);
		assertEquals(20, ship.cooldown);
		ship.blink = 2;
		ship.takeDamage(shot(level, enemy, 10));
		assertEquals(90, ship.health);
		Missile enemyShot = shot(level, enemy, 20);
		enemyShot.x = ship.x;
		enemyShot.y = ship.y;
		enemyShot.setSize(4, 4);
		ship.blink = 0;
		// Stepping an enemy shot that overlaps the ship deals its 20 damage, 90 to 70, and leaves
		// ring slot 0 empty.
		enemyShot.step();
		assertEquals(70, ship.health);
		assertNull(level.projectiles[0]);
		int score = canvas.score;
		enemy.health = 10;
		// Health 10 minus 10 is 0, which survives; one more point goes below zero, removing the
		// enemy and adding its scoreValue and an effect.
		enemy.takeDamage(shot(level, ship, 10));
		assertSame(enemy, level.enemies[0]);
		enemy.takeDamage(shot(level, ship, 1));
		assertNull(level.enemies[0]);
		assertEquals(score + enemy.scoreValue, canvas.score);
		assertNotNull(level.effects[0]);
		// a player's shot over two enemies hits only one of them
		Enemy a = level.enemies[1], b = level.enemies[2];
		a.x = b.x = ship.x;
		a.y = b.y = ship.y;
		a.health = b.health = 50;
		Missile playerShot = shot(level, ship, 1);
		playerShot.x = ship.x;
		playerShot.y = ship.y;
		playerShot.setSize(4, 4);
		playerShot.step();
		// With both enemies at 50, a total of 99 means exactly one took the 1 damage.
		assertEquals(99, a.health + b.health);
	}

	@Test
	public void destroyedEnemiesSometimesDropAPowerUp() throws Exception {
		PlayScreen level = stage(1);
		// The level is made current but stopped so only this loop changes it; (enemyCursor + 199)
		// % 200 is the slot addEnemy just filled, and destroying repeats until an overlay drops.
		canvas.screen = level;
		level.stopped = true;
		int overlays = level.overlayCursor;
		for (int i = 0; i < 200 && level.overlayCursor == overlays; i++) {
			level.addEnemy(80, 80, 'A');
			level.enemies[(level.enemyCursor + 199) % 200].destroy();
		}
		assertTrue(level.overlays[overlays] instanceof PowerUp);
	}

	@Test
	public void enemiesMoveAndShootByTheirKind() throws Exception {
		PlayScreen level = stage(1);
		Player ship = level.player;
		level.shooterCursor = 0;
		// A 'Y' shooter 60 pixels right of the ship turns to face it, mirrored, and takes its
		// moveSpeed.
		level.addShooter(ship.x + 60, ship.y - 80, 'Y');
		Enemy shooter = level.shooters[0];
		shooter.ai.update();
		assertTrue(shooter.mirrored);
		assertEquals(shooter.moveSpeed, shooter.speedX);
		level.projectileCursor = 0;
		shooter.fire2();
		HomingShot homing = (HomingShot) level.projectiles[0];
		assertEquals(10, homing.damage);
		assertTrue(homing.homing);
		homing.x = ship.x + 50;
		// A homing shot 50 pixels right of the ship steers left at speedX -1.
		homing.step();
		assertEquals(-1, homing.speedX);
		level.addShooter(ship.x, ship.y - 80, 'W');
		level.projectileCursor = 0;
		// A 'W' shooter fires three shots spreading at speedX -3, 0 and 3.
		level.shooters[1].fire2();
		assertEquals(-3, level.projectiles[0].speedX);
		assertEquals(0, level.projectiles[1].speedX);
		assertEquals(3, level.projectiles[2].speedX);
		Enemy drop = level.enemies[0];
		int y = drop.y;
		// Stepping the first enemy moves it down the map.
		drop.step();
		assertTrue(drop.y > y);
	}

	@Test
	public void burstsSpreadInMirroredPairsAndSpecialNeedsAmmo() throws Exception {
		PlayScreen level = stage(1);
		PlayerShip ship = (PlayerShip) level.player;
		ship.laserLevel = 5;
		level.projectileCursor = 0;
		// At laser level 5 a burst fires five shots offset from the ship's centre in mirrored
		// pairs, 4 and 8, then one at 0.
		ship.fireBurst();
		int centre = ship.x + ship.width / 2 - level.projectiles[0].width / 2;
		int[] offsets = new int[5];
		for (int i = 0; i < 5; i++) {
			offsets[i] = level.projectiles[i].x - centre;
		}
		assertArrayEquals(new int[] {4, -4, 8, -8, 0}, offsets);
		// A second burst at once fires nothing, the cursor staying at 5; with cooldown cleared but
		// no ammo, useSpecial fires nothing either.
		ship.fireBurst();
		assertEquals(5, level.projectileCursor);
		ship.fireCooldown = 0;
		ship.ammo = 0;
		ship.specialWeapon = 'b';
		ship.useSpecial();
		assertEquals(5, level.projectileCursor);
	}

	@Test
	public void uploadFailureKeepsTheScoreAndSaysSo() throws Exception {
		// Routing HTTP through port 1 on localhost makes the upload fail, so the score must stay
		// 900 and the menu shows the error.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "1");
		start();
		canvas.score = 900;
		choose(4);
		key(-7);
		assertEquals("Error in Connection", ((Menu) canvas.screen.child).items[1]);
		assertEquals(900, canvas.score);
	}
}
