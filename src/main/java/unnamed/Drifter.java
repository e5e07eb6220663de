/*
 * Missile whose sideways speed decays by one each step toward zero, so it straightens out while
 * moving forward.
 */
package unnamed;

public class Drifter extends Missile {
	
	public Drifter(Ship ship,int x, int y,int slot) {
		super(ship.owner, ship, Assets.images[12], x, y, slot, 1,0);
		
		// Damage scales with stage, e.g. stage 1 gives 20 and stage 2 gives 30.
		damage = 20 * (owner.game.stage + 1) / 2;
		speedY = ship.owner.scrollSpeed + 9;
	}
	
	public void step() {
		if(speedX > 0) 
			speedX--;
		
		if(speedX < 0)
			speedX++;
		
		super.step();
	}
}
