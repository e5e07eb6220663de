package unnamed;

/**
 * Enemy AI that periodically turns the enemy toward the player's x and moves it at moveSpeed, and
 * fires whenever it collides with the player. Direction comes from mirroring, since speedX stays
 * positive.
 */
public class TrackingAi extends EnemyAi {
	
	public int cooldown = 0;
	public int cooldownMax = 30;
	
	public TrackingAi(Enemy owner) {
		super();
		world = owner;
	}
	
	public void update() {
		
		if(this.collidesWithPlayer()) {
			world.fire2();
		}
		
		// With cooldownMax 30, the enemy moves while cooldown is 29 down to 7, halts at 6 to 1,
		// and re-aims at 0.
		if(cooldown <= 0) {
			if(world.owner.player.x < world.x) {
				world.setMirrored(true);
				world.speedX = world.moveSpeed;
			} else if(world.owner.player.x > world.x) {
				world.setMirrored(false);
				world.speedX = world.moveSpeed;
			} else
				world.speedX = 0;
			
			cooldown = cooldownMax;
		} else if(cooldown < cooldownMax / 4) 
			world.speedX = 0;
		
		cooldown--;
	}
	
}
