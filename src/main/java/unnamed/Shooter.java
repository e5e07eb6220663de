/*
 * Enemy that tracks the player sideways; health grows every three stages, e.g. stage 3 gives 18.
 */
package unnamed;

public class Shooter extends Enemy {

	public Shooter(PlayScreen owner, int x, int y, int slot) {
		super(owner,owner.map.mediumImage,x,y,slot,2);
		health = 9 * (owner.game.stage/3 + 1);
		moveSpeed = 4;
		shotChar = 'c';
		speedY = owner.scrollSpeed - moveSpeed;
		ai = new TrackingAi(this);
		scoreValue = 200;
	}
	
}
