/*
 * A stationary, harmless Missile with lifetime 4 that empties its own slot in the screen's effects
 * array when cleared.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class Effect extends Missile {
	
	public Effect(Ship o, Image i, int x, int y, int s) { 
		super(o.owner, o, i, x, y, s, 3, 0); 
		lifetime = 4;
		damage = 0;
		speedX = 0;
		speedY = 0;
		persistent = true;
	}
	
	public void clearImage() {
		image = null;
		owner.effects[index] = null;
	}
}
