/*
 * Runs a scrolling stage. It owns the tile map, the player and fixed ring buffers of pickups,
 * enemies, shooters, projectiles and effects. update scrolls and steps every live object, and
 * render draws them back to front before the HUD. Adders write at a cursor that wraps, so a full
 * buffer overwrites its oldest slot. A countdown reaching zero advances the stage. reset empties
 * the buffers, and release also drops them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PlayScreen extends Screen {

	public String title;
	public Image healthBarFill;
	public Image barFrame;
	public Image energyFill;
	public Image ammoIcon;
	public Image shipIcon;
	public boolean stopped = false;
	/**
	 * Pixels the camera climbs per update; scrollVertical sets it to 0 once the top of the map is
	 * reached.
	 */
	public int scrollSpeed = 4;

	//map properties
	public ThemeImages map;
	/**
	 * Indexed [column][row]; -1 is an empty cell, any other value indexes map.layers.
	 */
	public int[][] tiles;
	public int visibleCols;
	public int visibleRows;
	public int cols;
	public int rows;
	public String[] labels;
	
	public int labelIndex = 0;

	
	/**
	 * Each buffer's cursor is the next slot to write. The slot index is handed to the new object
	 * so its clearImage can null that entry.
	 */
	public Pickup[] overlays;
	public int overlayCursor = 0;
	public Missile[] projectiles;
	public int projectileCursor = 0;
	public Enemy[] enemies;
	public int enemyCursor = 0;
	public Enemy[] shooters;
	public int shooterCursor = 0;
	public Player player;
	public Effect[] effects;
	public int maxEffects = 15;
	public int effectCursor = 0;

	
	private Image background;
	public int bgColor = 0;
	
	
	
	public int camX = 0;
	public int camY = 0;
	/**
	 * Camera from the last centerCamera call, restored by Player.restoreState on respawn.
	 */
	public int savedCamX = 0;
	public int savedCamY = 0;
	/**
	 * Position last passed to centerCamera; Enemy compares targetX with its x to decide facing.
	 */
	public int targetX = 0;
	public int targetY = 0;
	/**
	 * Translation applied to all drawing except the HUD.
	 */
	public int offsetX = 0;
	public int offsetY = 0;
	
	public int screenWidth = 176;
	public int screenHeight = 208;
	/**
	 * -1 means no countdown. Positive values drop by one each unstopped update, and 0 triggers
	 * nextStage even while stopped.
	 */
	public int countdown = -1;
	
	/**
	 * map and player are not set here, but initMap, centerCamera, update and render all read them.
	 */
	public PlayScreen(Game g) {
		super();
		background = Assets.images[0];
		overlays = new Pickup[40];
		enemies = new Enemy[200];
		shooters = new Enemy[100];
		projectiles = new Missile[80];
		effects = new Effect[maxEffects];
		game = g;
	}
	
	public void initMap(int c, int r) {
		cols = c;
		rows = r;
		tiles = new int[cols][rows];
		// With 16-pixel tiles this gives 176 / 16 = 11 visible columns and 208 / 16 = 13 rows.
		visibleCols = screenWidth / map.tileWidth;
		visibleRows = screenHeight / map.tileHeight;
		// every cell starts empty, the first column is filled with tile 4
		for(int i = 0; i < cols; i++) {
			for(int j = 0; j < rows; j++) {
				tiles[i][j] = -1;
				tiles[0][j] = 4;
			}
		}
	}
	
	public void centerCamera(int x, int y) {
		player.x = x;
		player.y = y;
		// Puts the player's horizontal centre at mid-screen, then clamps camX to between the
		// far-right limit and 0. With 16-pixel tiles, 20 columns and 11 visible, the limit is -16
		// * 9 + 176 % 176 = -144.
		camX = (-x + screenWidth / 2) - (player.width / 2);
		if(camX < -1 * map.tileWidth * (cols - visibleCols) + (screenWidth % (map.tileWidth * visibleCols))) {
			camX = -1 * map.tileWidth * (cols - visibleCols) + (screenWidth % (map.tileWidth * visibleCols));
		}
		if(camX > 0) {
			camX = 0;
		}
		// Unlike camX, this ignores the player's height. It is clamped to 0 at the top and to the
		// matching row limit below.
		camY = -y + screenHeight / 2;
		if(camY > 0) {
			camY = 0;
		}
		if(camY < -1 * map.tileHeight * (rows - visibleRows) + (screenHeight % (map.tileHeight * visibleRows))) {
			camY = -1 * map.tileHeight * (rows - visibleRows) + (screenHeight % (map.tileHeight * visibleRows));
		}
		savedCamX = camX;
		savedCamY = camY;
		targetX = x;
		targetY = y;
	}
	
	/**
	 * Each live object gets clearImage before its entry is nulled; Enemy and Effect also null
	 * their own slot there. Cursors go back to 0 so new objects fill from the start.
	 */
	public void reset() {
		labelIndex = 0;
		if(child != null) {
			child.release();
			child = null;
		}
		if(overlays != null) {
			for(int i = 0; i < overlays.length; i++) {
				if(overlays[i] != null) {
					overlays[i].clearImage();
					overlays[i] = null;
				}
			}
		}
		overlayCursor = 0;
		if(enemies != null) {
			for(int i = 0; i < enemies.length; i++) {
				if(enemies[i] != null) {
					enemies[i].clearImage();
					enemies[i] = null;
				}
			}
		}
		enemyCursor = 0;
		if(shooters != null) {
			for(int i = 0; i < shooters.length; i++) {
				if(shooters[i] != null) {
					shooters[i].clearImage();
					shooters[i] = null;
				}
			}
		}
		shooterCursor = 0;
		if(projectiles != null) {
			for(int i = 0; i < projectiles.length; i++) {
				if(projectiles[i] != null) {
					projectiles[i].clearImage();
					projectiles[i] = null;
				}
			}
		}
		projectileCursor = 0;
		if(effects != null) {
			for(int i = 0; i < effects.length; i++) {
				if(effects[i] != null) {
					effects[i].clearImage();
					effects[i] = null;
				}
			}
		}
		effectCursor = 0;
	}
	
	public void release() {
		int i;
		if(labels != null) {
			for(i = 0; i < labels.length; i++) {
				labels[i] = null;
			}
		} 
		background = null;
		// reset must run before the arrays are nulled below, because it walks them. Setting
		// stopped keeps update from stepping the nulled arrays.
		reset();
		map.release();
		effects = null;
		projectiles = null;
		enemies = null;
		shooters = null;
		stopped = true;
		overlays = null;
		labels = null;
	}

	/**
	 * The countdown check comes first, so a stage ends even while paused.
	 */
	public void update() {
		if(countdown == 0) {
			stopped = true;
			nextStage();
			return;
		}
		if(!stopped) {
			if(countdown > 0) { countdown--; }
			// A negative argument raises camY toward 0, moving the view up the map by scrollSpeed
			// pixels.
			scrollVertical(scrollSpeed * -1);
			player.step();
			// Horizontal follow. Unmirrored, the desired left edge of the view is player.x -
			// center. A lagging view moves by drift = 2 * moveSpeed, snapping exactly onto the
			// target if that overshoots, and a view past the target eases back by drift / 2. With
			// moveSpeed 6 that is 12 forward and 6 back. Mirrored, the view's right edge is
			// compared with player.x + width + center instead.
			int drift = player.moveSpeed * 2;
			int center = (screenWidth / 2) - (player.width / 2);
			if(!player.mirrored) {
				if(-camX < player.x - center) {
					scrollHorizontal(drift);
					if(-camX > player.x - center) { scrollHorizontal(camX + (player.x - center)); }
				}
				if(-camX > player.x - center) { scrollHorizontal(-drift / 2); }
			} else {
				if(-camX + screenWidth > player.x + player.width + center) {
					scrollHorizontal(-drift);
					if(-camX + screenWidth < player.x + player.width + center) { scrollHorizontal(camX - screenWidth + (player.x + player.width + center)); }
				}
				if(-camX + screenWidth < player.x + player.width + center) { scrollHorizontal(drift / 2); }
			}
			
			// Overlays step only while active, and ships only while on screen. Off-screen
			// projectiles get clearImage instead of a step, and effects step wherever they are.
			for(int i = 0; i < overlays.length; i++) {
				if(overlays[i] != null && overlays[i].isActive()) {
					overlays[i].step();
				}
			}
			for(int i = 0; i < shooters.length; i++) {
				if(shooters[i] != null && shooters[i].isOnScreen()) {
					shooters[i].step();
				}
			}
			for(int i = 0; i < enemies.length; i++) {
				if(enemies[i] != null && enemies[i].isOnScreen()) {
					enemies[i].step();
				}
			}
			for(int i = 0; i < projectiles.length; i++) {
				if(projectiles[i] != null) {
					if(projectiles[i].isOnScreen()) {
						projectiles[i].step();
					} else {
						projectiles[i].clearImage();
					}
				}
			}
			for(int i = 0; i < effects.length; i++) {
				if(effects[i] != null) {
					effects[i].step();
				}
			}
		}
		// The child updates even when stopped, so a paused overlay keeps running.
		if(child != null) { child.update(); }
	}
	
	public void render(Graphics g) {
		// World layers are drawn shifted by the offset, and the translation is undone before the
		// HUD so the HUD stays fixed.
		g.translate(offsetX, offsetY);
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(bgColor);
		g.fillRect(0, 0, screenWidth, screenHeight);
		drawBackground(g);
		drawTiles(g);
		drawOverlays(g);
		drawSprites(g);
		player.draw(g);
		drawEffects(g);
		drawChild(g);
		g.translate(-offsetX, -offsetY);
		drawHud(g);
	}
	
	public void drawBackground(Graphics g) {
		// Anchor 3 is HCENTER | VCENTER, so the background stays centred and ignores the camera.
		g.drawImage(background, screenWidth / 2, screenHeight / 2, 3);
	}
	
	public void drawTiles(Graphics g) {
		// Every cell is visited, but only row visibility is tested. A tile index beyond map.layers
		// is skipped by the catch.
		for(int j = 0; j < cols; j++) {
			for(int i = 0; i < rows; i++) {
				if(tiles[j][i] != -1 && isTileVisible(j, i)) {
					try {
						if(map.layers[tiles[j][i]] != null) {
							// Anchor 20 is TOP | LEFT, so each tile's top-left corner is at its
							// grid position plus the camera.
							g.drawImage(map.layers[tiles[j][i]], (map.tileWidth * j) + camX, (map.tileHeight * i) + camY, 20);
						}
					} catch (ArrayIndexOutOfBoundsException e) {}
				}
			}
		}
	}
	
	/**
	 * Ignores x. A row counts as visible when its top lies from one tile above the screen to the
	 * bottom edge, e.g. -16 to 208 with 16-pixel tiles.
	 */
	public boolean isTileVisible(int x, int y) {
		if(y * map.tileHeight + camY >= -1 * map.tileHeight && 
				y * map.tileHeight + camY <= screenHeight) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Shooters, then projectiles, then enemies, so enemies cover shots.
	 */
	public void drawSprites(Graphics g) {
		for(int i = 0; i < shooters.length; i++) {
			if(shooters[i] != null && shooters[i].isOnScreen()) {
				shooters[i].draw(g);
			}
		}
		for(int i = 0; i < projectiles.length; i++) {
			if(projectiles[i] != null) {
				projectiles[i].draw(g);
			}
		}
		for(int i = 0; i < enemies.length; i++) {
			if(enemies[i] != null && enemies[i].isOnScreen()) {
				enemies[i].draw(g);
			}
		}
	}
	
	public void drawOverlays(Graphics g) {
		for(int i = 0; i < overlays.length; i++) {
			if(overlays[i] != null && overlays[i].isActive()) {
				overlays[i].draw(g);
			}
		}
	}
	
	public void drawChild(Graphics g) {
		if(child != null) {
			// Resets the clip to the whole game area, since earlier drawing may have narrowed it.
			g.setClip(0, 0, game.width, game.height);
			child.render(g);
		}
	}

	public void drawHud(Graphics g) {
		int i;
		int ox = 1;
		int oy = game.height - 1;
		g.setClip(0, 0, game.width, game.height);
		for(i = 0; i < player.ammo; i++) { 
			// Anchor 36 is BOTTOM | LEFT. Each ammo icon is offset by three quarters of its width,
			// so neighbouring icons overlap.
			g.drawImage(ammoIcon, ox + 34 + (i * ((ammoIcon.getWidth() * 3) / 4)), oy - barFrame.getHeight() / 2, 36); 
		}
		// Ship icons stack upward from the top of the bar frame, one icon height apart.
		for(i = 0; i < player.ships; i++) { 
			g.drawImage(shipIcon, ox, oy - barFrame.getHeight() - i * shipIcon.getHeight(), 36); 
		}
		// The clip width scales the fill: 50 health of 100 on a 40-pixel fill shows 20 pixels.
		// maxHealth must not be 0.
		g.setClip(ox + 1, oy - 1 - healthBarFill.getHeight(), (player.health * healthBarFill.getWidth()) / player.maxHealth, healthBarFill.getHeight());
		g.drawImage(healthBarFill, ox + 1, oy - 1, 36);
		g.setClip(ox, oy - barFrame.getHeight(), barFrame.getWidth(), barFrame.getHeight());
		g.drawImage(barFrame, ox, oy, 36);
		// Shield is scaled by maxHealth too, which is also the value the shield refills up to.
		g.setClip(ox + 1, oy - 1 - energyFill.getHeight(), (player.shield * energyFill.getWidth()) / player.maxHealth, energyFill.getHeight());
		g.drawImage(energyFill, ox + 1, oy - 1, 36);
	}
	
	public void drawEffects(Graphics g) {
		for(int i = 0; i < effects.length; i++) {
			if(effects[i] != null) {
				effects[i].draw(g);
			}
		}
	}
	
	/**
	 * Positive d moves the view right. camX is clamped to the same range as in centerCamera.
	 */
	public void scrollHorizontal(int d) {
		camX = camX - d;
		if(camX > 0) {
			camX = 0;
		}
		if(camX < -1 * map.tileWidth * (cols - visibleCols) + (screenWidth % (map.tileWidth * visibleCols))) {
			camX = -1 * map.tileWidth * (cols - visibleCols) + (screenWidth % (map.tileWidth * visibleCols));
		}
	}
	
	/**
	 * Reaching camY 0, the top of the map, also zeroes scrollSpeed so scrolling stops for good.
	 * There is no lower clamp.
	 */
	public void scrollVertical(int d) {
		camY = camY - d;
		if(camY >= 0) {
			camY = 0;
			scrollSpeed = 0;
		}
	}
	
	public void onKeyReleased(int keyCode) {
		player.handleKeyReleased(keyCode);
	}
	
	public void onKeyPressed(int keyCode) {
		// the soft keys pause the game
		if(keyCode != -6 && keyCode != -7) {
			player.handleKeyPressed(keyCode);
		} else {
			pause();
		}
	}

	public void pause() {
		// Once stopped, update skips the world and key events go through Screen's child routing.
		// showMessage does nothing here.
		stopped = true;
		showMessage("PAUSED");
	}
	
	public void showMessage(String s) { }
	
	public synchronized void showPrompt(String s, boolean isContinue, boolean isPlayTime) {
	}
	
	public void onShow() {
	}

	public synchronized void nextStage() {
		// The stage number is raised before game.loadStage runs, so the load sees the new stage.
		game.stage++;
		game.loadStage();
	}
	
	public synchronized void addEnemy(int x, int y, char act) {
		// When the cursor wraps past 200, the old enemy in that slot is overwritten without
		// clearImage.
		enemies[enemyCursor] = game.levelFactory.createEnemy(this, x, y, enemyCursor, act);
		enemyCursor++;
		enemyCursor %= enemies.length;
	}

	public synchronized void addShooter(int x, int y, char act) {
		// Shooters come from the same factory method as enemies, but sit in their own 100-slot
		// ring.
		shooters[shooterCursor] = game.levelFactory.createEnemy(this, x, y, shooterCursor, act);
		shooterCursor++;
		shooterCursor %= shooters.length;
	}
	
	public synchronized void addOverlay(int x, int y, char act) {
		overlays[overlayCursor] = game.levelFactory.createPickup(this, x, y, overlayCursor, act);
		overlayCursor++;
		overlayCursor %= overlays.length;
	}

	public synchronized void addEffect(int x, int y, int i) {
		// The post-increment hands the current slot to the Effect, and the modulo keeps the cursor
		// below maxEffects.
		effects[effectCursor] = new Effect(player, Assets.images[15 + i], x, y, effectCursor++);
		effectCursor %= effects.length;
	}
	
	/**
	 * While running, keys go straight to the player and skip any child; only when stopped does the
	 * base class route them to the child.
	 */
	public void keyPressed(int keyCode) {
		if(stopped) {
			super.keyPressed(keyCode);
		} else {
			onKeyPressed(keyCode);
		}
	}
	
	public void keyReleased(int keyCode) {
		if(stopped) {
			super.keyReleased(keyCode);
		} else {
			onKeyReleased(keyCode);
		}
	}
	
	public void close() {
		if(child != null) {
			child.release();
			child = null;
		}
		// Releases game.screen, then clears the level's player image before dropping the level,
		// and finally calls game.onSplashDone.
		game.screen.release();
		game.level.player.clearImage();
		game.level.player = null;
		game.screen = null;
		game.level = null;
		game.onSplashDone();
	}
}
