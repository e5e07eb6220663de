package unnamed;

public class Turret extends Missile {

	public Turret(final Ship parent, final int centerX, final int topY, final int off) {
		super(parent.owner,
				parent,
				Assets.images[15],
				centerX,
				topY,
				off,
				3,
				100);
		damage = 10;
		persistent = true;
		lifetime = 30;
		// The turret sits 24 pixels below the given top.
		y += 24;
	}
	
	public void step() {
		// Copies the ship's facing and motion so the turret rides along with it.
		mirrored = owner2.mirrored;
		speedX = owner2.speedX;
		speedY = owner2.speedY;
		super.step();
		
		if(timer == 0) {
				Missile m = new HomingShot(owner2, x + width/2, y, owner.projectileCursor);
				owner.projectiles[owner.projectileCursor] = m;
				// The cursor wraps at 80, reusing the oldest projectile slot; each homing shot
				// takes 10 off the ship's fire cooldown.
				owner.projectileCursor = (owner.projectileCursor + 1) % owner.projectiles.length;
				owner2.fireCooldown -= 10;
		}
	}
	
	public synchronized void fire() {
		Missile m = new Rocket(owner2, x + width/2, y, owner.projectileCursor);
		owner.projectiles[owner.projectileCursor] = m;
		owner.projectileCursor = (owner.projectileCursor + 1) % owner.projectiles.length;
	}

}
