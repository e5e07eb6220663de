package unnamed;

public class Drifter extends Missile {
	
	public Drifter(Tower tower,int x, int y,int orientation) {
		super(tower.owner, tower, ImageBank.images[12], x, y, orientation, 1,0);
		
		speed = 20 * (owner.game.stage + 1) / 2;
		speedY = tower.owner.scrollSpeed + 9;
	}
	
	public void step() {
		if(sway > 0) 
			sway--;
		
		if(sway < 0)
			sway++;
		
		super.step();
	}
}
