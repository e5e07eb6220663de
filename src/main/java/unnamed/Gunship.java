/*
 * A large enemy worth 400 points whose health grows every third stage and which calls fire2 on
 * every step.
 */
package unnamed;

public class Gunship extends Enemy {

	public Gunship(PlayScreen owner, int x, int y,int orientation) {
		super(owner,owner.map.bigImage,x,y,orientation,2);
		
		health = 15 * (owner.game.stage / 3 + 1);
		moveSpeed = 3;
		shotChar = 'c';
		speedY = owner.scrollSpeed;
		speedY -= moveSpeed;
		
		scoreValue = 400;
	}
	
	public void step() {
		super.step();
		
		fire2();
	}
	
}
