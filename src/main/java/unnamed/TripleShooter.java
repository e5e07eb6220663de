/*
 * A stationary, passive enemy kept in the shooters array. Each step, while timer is at or below
 * zero, it fires three shots from its centre with speedX -3, 0 and 3 into the shared projectile
 * ring.
 */
package unnamed;

public class TripleShooter extends Enemy {
	
	public TripleShooter(PlayScreen o, int x, int y, int s) { 
		super(o, Assets.images[21], x, y, s, 1); 
		health = 5 * (owner.game.stage / 2 + 1);
		moveSpeed = 0;
		shotChar = 'c';
		moveSpeed = 0;
		speedX = 0;
		passive = true;
	}
	
	public void fire2() {
		if(timer <= 0) {
			for(int i = -1; i < 2; i++) {
				int x2 = x + width / 2;
				int y2 = y + height / 2;
				Missile p = owner.game.levelFactory.createMissile(this, x2, y2, owner.projectileCursor, this.shotChar);
				p.speedX = i * 3;
				owner.projectiles[owner.projectileCursor++] = p;
				if(owner.projectileCursor >= owner.projectiles.length) { owner.projectileCursor = 0; }
			}
		}
	}
	
	public void step() {
		super.step();
		fire2();
	}
	
	/**
	 * It lives in shooters, so this empties that slot rather than one in enemies.
	 */
	public void clearImage() {
		owner.shooters[slot] = null;
		image = null;
	}
}
