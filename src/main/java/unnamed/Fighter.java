/*
 * A fast, swerving enemy whose health rises by 4 every third stage, e.g. 12 at stage 6.
 */
package unnamed;

public class Fighter extends Enemy {
	
	public Fighter(PlayScreen o, int x, int y, int s) { 
		super(o, o.map.smallImage, x, y, s, 2);
		health = 4 * (owner.game.stage / 3 + 1);
		moveSpeed = 6;
		shotChar = 'c';
		speedY = owner.scrollSpeed - moveSpeed;
		ai = new SwerveAi(this);
	} 
}
