package unnamed;

public class Drifter extends Missile {
	
	public Drifter(Tower tower,int x, int y,int orientation) {
		super(tower.owner, tower, Assets.images[12], x, y, orientation, 1,0);
		
		damage = 20 * (owner.game.stage + 1) / 2;
		speedY = tower.owner.scrollSpeed + 9;
	}
	
	public void step() {
		if(speedX > 0) 
			speedX--;
		
		if(speedX < 0)
			speedX++;
		
		super.step();
	}
}
