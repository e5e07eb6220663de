package unnamed;

import javax.microedition.lcdui.Image;

public class Effect extends Projectile {
	
	public Effect(Actor o, Image i, int x, int y, int s) { 
		super(o.owner, o, i, x, y, s, 3, 0); 
		// It lasts 4 ticks, deals no damage and does not move.
		timer = 4;
		damage = 0;
		dx = 0;
		speed = 0;
		ignoresWalls = true;
	}
	
	public void clearImage() {
		image = null;
		// The effect removes itself from the screen's effect ring.
		owner.effects[index] = null;
	}
}
