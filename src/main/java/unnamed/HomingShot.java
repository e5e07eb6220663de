package unnamed;

public class HomingShot extends Missile {
	
	public boolean homing = false;
	
	public HomingShot(Ship o, int x, int y, int s) { 
		super(o.owner, o, Assets.images[17], x, y, s, 1, 10); 
		damage = 10;
		speedX = 0;
		// Speed is set relative to the current scroll speed.
		speedY = owner.scrollSpeed - 6;
		if(owner2 instanceof Gunship || owner2 instanceof Shooter) { 
			speedY = owner.scrollSpeed - 4; 
			damage = 30; 
			mirrored = false;
			homing = true;
			lifetime = 60;
			// Only Gunship and Shooter shots home in, which also delays the firer by 5.
			owner2.timer += 5; 
			image = Assets.images[14];
			if(owner2 instanceof Shooter) {
				damage = 10;
			}
		}
	}
	
	public void step() {
		if(homing) {
			// speedX changes by one each step toward the player's x and has no limit.
			if(x > owner.player.x) {
				speedX--;
			}
			if(x < owner.player.x) {
				speedX++;
			}
		}
		super.step();
	}
}
