package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class Player extends Ship {
	
	public char specialWeapon;
	public int startingAmmo = 3;
	/**
	 * Field initialisers run in order, so ammo starts equal to startingAmmo.
	 */
	public int ammo = startingAmmo;
	public int laserLevel = 1;
	public int cooldown = 0;
	
	public Player(PlayScreen o, Image l, int x, int y, int action) { 
		super(o, l, x, y, action); 
		timer = reloadTime;
	}
	
	public synchronized void restoreState() {
		x = owner.targetX;
		y = owner.targetY;
		speedX = 0;
		owner.scrollSpeed = 2;
		owner.camX = owner.savedCamX;
		owner.camY = owner.savedCamY;
		timer = reloadTime;
		health = maxHealth;
		shield = maxHealth;
	}

	public void loadStage() {
		byte[] data = ResourceReader.readResource("/stage" + owner.game.stage + ".txt");
		String dataString = new String(data);
		// The buffers are cleared before parsing, so the stage fills empty arrays.
		owner.reset();
		owner.game.parseMap(owner, dataString);
	}
	
	public abstract void handleKeyReleased(int keyCode);
	public abstract void handleKeyPressed(int keyCode);
	
	public void onDestroyed() {
		// A ship is spent at once. Respawning or ending the level happens one second later on a
		// separate thread, while the game loop keeps running.
		ships--;
		new Thread() {
			public void run() {
				try { Thread.sleep(1000); } catch (Exception e) {}
				if(ships < 0) {
					owner.game.level.release();
					owner.game.level = null;
					owner.game.endGame(false);
				} else {
					restoreState();
					loadStage();
					timer = 90;
					ammo = 0;
					// For example, stage 1 gives 1, stages 3 and 4 give 2, and stage 5 gives 3.
					laserLevel = (owner.game.stage - 1) / 2 + 1;
					owner.showMessage("Try Again");
				}
			}
		}.start();
	}
	
	public void draw(Graphics g) {
		if(health >= 0) {
			super.draw(g);
			// flashTimer counts down once per draw. Values above 2 show the first marker, 2 or 3 show
			// the second, and 2 or below show the third.
			if(flashTimer > 0) {
				int sy = y + owner.camY - 5;
				int hx = x + owner.camX + (width / 2);
				if(flashTimer > 2) { g.drawImage(Assets.images[2], hx, sy, 17); }
				if(flashTimer == 2 || flashTimer == 3) { g.drawImage(Assets.images[3], hx, sy + Assets.images[2].getHeight(), 17); }
				if(flashTimer <= 2) { g.drawImage(Assets.images[4], hx, sy + Assets.images[2].getHeight() + Assets.images[3].getHeight(), 17); }
				flashTimer--;
			}
		}
	}
	
	public void step() {
		super.step();
		if(timer <= 0) {
			// The shield regains one point per step only once timer is up and the cooldown from
			// hits has run out. Each hit adds 10 steps.
			if(cooldown <= 0) {
				if(shield < maxHealth) { shield++; }
			} else {
				cooldown--;
			}
		}
	}
	
	public void takeDamage(Missile shot) {
		if(health >= 0) {
			super.takeDamage(shot);
			cooldown = cooldown + 10;
		}
	}
	
	public void moveHorizontal(int d) {
		super.moveHorizontal(d);
		if(x < 0) {
			x = 0;
		}
		// This keeps the player inside the map width.
		if(x + width > owner.cols * owner.map.tileWidth) {
			x = -width + (owner.cols * owner.map.tileWidth);
		}
	}
	
	public void moveVertical(int d) {
		super.moveVertical(d);
		// Vertically the player is kept inside the visible screen, not the map.
		if(y < -owner.camY) {
			y = -owner.camY;
		}
		if(y + height > -owner.camY + owner.screenHeight) {
			y = -owner.camY - height + owner.screenHeight;
		}
	}
}
