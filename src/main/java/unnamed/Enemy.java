/*
 * Base for hostile ships. Each step runs the AI and the parent step once per cooldown period, and
 * rams the player on overlap unless passive. On destruction it adds scoreValue, places a random
 * char at its centre and empties its enemies slot.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public abstract class Enemy extends Ship {
	
	public boolean passive = false;
	public int cooldown = 0;
	public static int defaultCooldown = 0;
	public static int fluxCooldown = 4;
	public EnemyAi ai = null;
	public int slot;
	public int scoreValue = 100;
	public int ramDamage = 30;
	
	public Enemy(PlayScreen o, Image image, int x, int y, int s, int l) { 
		super(o, image, x, y, l);
		// Spawns one tile lower than the given y, and faces left when the camera target lies to
		// its left.
		this.y += ThemeImages.tileHeight;
		slot = s;
		if(owner.targetX < this.x) {
			mirrored = true;
		}
	}
	
	public void step() {
		// defaultCooldown n makes the enemy act once every n+1 steps; with 0 it acts on every
		// step.
		if(cooldown <= 0) {
			if(ai != null) { ai.update(); }
		    super.step();
			cooldown = defaultCooldown;
		} else {
			cooldown--;
		}
		if(!passive && overlaps(owner.player)) { explode(); }
	}
	
	public void clearImage() {
		// TripleShooter overrides this to empty its shooters slot instead.
		owner.enemies[slot] = null;
		image = null;
	}
	
	public void onDestroyed() {
		owner.game.score += scoreValue;
		owner.game.levelFactory.placeRandomChar(x + width / 2, y + height / 2);
		clearImage();
	}
	
	public void explode() {
		// Ramming the player deals ramDamage and destroys this enemy.
		Missile s = new Missile(owner, this, null, 0, 0, 0, 1, 0);
		s.damage = ramDamage;
		owner.player.takeDamage(s);
		s = null;
		destroy();
	}
}
