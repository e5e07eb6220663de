/*
 * A boss enemy that fires on every step, has 1000 health per two stages, and on the "tileset3" map
 * also places six escort shooters with fivefold health.
 */
package unnamed;

public class Boss extends Enemy {
	
	public Boss(PlayScreen owner, int x, int y, int slot) {
		super(owner,owner.map.bossImage,x,y,slot,1);
		
		health = 1000 * (owner.game.stage/2 + 1);
		moveSpeed = 4;
		
		if(owner.map.folder.equals("tileset3")) {
			shotChar = 'f';
			
			int x2[] = {29, 51, 169, 191, 36, 184};
			int y2[] = {18, 15, 15,  18,  -2, -2};  
			
			for(int c = 0; c < x2.length; c++) {
				
				owner.addShooter(x2[c] + 11, y2[c] + 11 - 66, 'W');
				// The cursor has already advanced, so (cursor + 99) % 100 is the slot addShooter
				// just filled: cursor 0 gives slot 99.
				owner.shooters[(owner.shooterCursor + 100 - 1) % 100].health *= 5;
			}
		} else {
			shotChar = 'c';
		}
		speedY = 0;
		
		moveVertical(-7);
		
		scoreValue = 2000;
	
	}
	
	public void step() {
		super.step();
		fire2();
	}
	
	public void explode() {
		Missile mis = new Missile(owner, this, null, 0, 0, 0, 1, 0);
		mis.damage = ramDamage;
		owner.player.takeDamage(mis);
		mis = null;
	}
	
	public void onDestroyed() {
		super.onDestroyed();
		owner.addOverlay(owner.player.x,owner.player.y,(char)('a' + 9));
	}	
		
}
