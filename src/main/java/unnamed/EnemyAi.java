/*
 * Base for enemy behaviours that run once per update and share a check for whether the player is
 * in the enemy's firing lane.
 */
package unnamed;

public abstract class EnemyAi {

	public Enemy world;
	public int margin = 22;
	
	public abstract void update();
	
	/**
	 * True only when the player is below the enemy's top and lies inside the enemy's width widened
	 * by margin on each side.
	 */
	public boolean collidesWithPlayer() {
	
		if(world.owner.player.y > world.y &&
				world.owner.player.x > world.x - margin &&
				(world.owner.player.x + world.owner.player.width) < (world.x + world.width + margin))
			return true;
		
		return false;
		
	}	
	
}
