/*
 * Imageless missile that, when built, spawns seven Drifters with sideways speeds from -12 to 12 in
 * steps of 4 into the owner's wrapping projectile buffer.
 */
package unnamed;

public class Formation extends Missile {

	public Formation(Ship ship,int x, int y,int slot) {
		super(ship.owner, ship,null, x, y,slot, 1, 12);
		
		for(int c = -3; c <= 3; c++) {
			Drifter dr = new Drifter(owner2, x, y, owner.projectileCursor);
			dr.speedX = c * 4;
			owner.projectiles[owner.projectileCursor] = dr;
			owner.projectileCursor++;
			if(owner.projectileCursor >= owner.projectiles.length) 
				owner.projectileCursor = 0;
		}
	}
	
	public void fire() {}
}
