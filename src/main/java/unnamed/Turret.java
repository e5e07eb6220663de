package unnamed;

public class Turret extends Missile {

	public Turret(final Tower parent, final int centerX, final int topY, final int off) {
		super(parent.owner,
				parent,
				ImageBank.images[15],
				centerX,
				topY,
				off,
				3,
				100);
		damage = 10;
		active = true;
		energy = 30;
		// The turret sits 24 pixels below the given top.
		y += 24;
	}
	
	public void step() {
		// Copies the tower's facing and motion so the turret rides along with it.
		mirrored = owner2.mirrored;
		velocityX = owner2.velocityX;
		velocityY = ((Tower)owner2).velocityY;
		super.step();
		
		if(shotTimer == 0) {
				Missile m = new HomingShot(owner2, x + width/2, y, owner.projectileCursor);
				owner.projectiles[owner.projectileCursor] = m;
				// The cursor wraps at 80, reusing the oldest projectile slot; each homing shot
				// costs the tower 10 energy.
				owner.projectileCursor = (owner.projectileCursor + 1) %80;
				owner2.energy -= 10;
		}
	}
	
	public synchronized void fire() {
		Missile m = new Rocket(owner2, x + width/2, y, owner.projectileCursor);
		owner.projectiles[owner.projectileCursor] = m;
		owner.projectileCursor = (owner.projectileCursor + 1) %80;
	}

}
