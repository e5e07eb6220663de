package unnamed;

public class HomingShot extends Projectile {
	
	public boolean homing = false;
	
	public HomingShot(Actor o, int x, int y, int s) { 
		super(o.owner, o, Assets.images[17], x, y, s, 1, 10); 
		damage = 10;
		dx = 0;
		// Speed is set relative to the current scroll speed.
		speed = owner.scrollSpeed - 6;
		if(owner2 instanceof Brute || owner2 instanceof Sniper) { 
			speed = owner.scrollSpeed - 4; 
			damage = 30; 
			mirrored = false;
			homing = true;
			timer = 60;
			// Only Brute and Sniper shots home in, which also delays the firer by 5.
			owner2.timer += 5; 
			image = Assets.images[14];
			if(owner2 instanceof Sniper) {
				damage = 10;
			}
		}
	}
	
	public void step() {
		if(homing) {
			// dx changes by one each step toward the player's x and has no limit.
			if(x > owner.player.x) {
				dx--;
			}
			if(x < owner.player.x) {
				dx++;
			}
		}
		super.step();
	}
}
