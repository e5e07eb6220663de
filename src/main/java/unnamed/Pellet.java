/*
 * A 10-damage shot moving at scrollSpeed + 14.
 */
package unnamed;

public class Pellet extends Missile {
	
	public Pellet(Ship o, int x, int y, int s) { 
		super(o.owner, o, Assets.images[11], x, y, s, 1, 4); 
		damage = 10;
		speedY = o.owner.scrollSpeed + 14;
	}
}
