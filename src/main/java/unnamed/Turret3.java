package unnamed;

public class Turret3 extends Enemy {

	public Turret3(PlayScreen owner, int x, int y,int orientation) {
		super(owner,owner.map.bigImage,x,y,orientation,2);
		
		health = 15 * (owner.game.stage / 3 + 1);
		speed = 3;
		kind = 'c';
		speedY = owner.scrollSpeed;
		speedY -= speed;
		
		scoreValue = 400;
	}
	
	public void step() {
		super.step();
		
		shoot();
	}
	
}
