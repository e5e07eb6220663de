package unnamed;

import javax.microedition.lcdui.Graphics;

public class PlayerShip extends Player {

	public StatusIcon overlay;
	public boolean firing = false;
	
	public int counter = 0;
	
	public PlayerShip(final PlayScreen sc, final int x, final int y) {
		super(sc, Assets.images[1], x, y, 2);
		shield = maxShield;
		shotOffsetX = 0;
		shotOffsetY = 0;
		shotChar = 'a';
		specialWeapon = '`';
		ammo = 0;
		ships = 5;
		moveSpeed = 6;
		overlay = new StatusIcon(this);
	}
	
	public void handleKeyPressed(final int keyCode) {
		switch(Options.keyToAction(keyCode)) {
		case 4:
			speedX = moveSpeed;
			setMirrored(true);
			break;
		case 5:
			speedX = moveSpeed;
			setMirrored(false);
			break;
		case 6:
			firing = true;
			break;
		case 7:
			// Vertical speeds are offset by scrollSpeed so the ship keeps pace with the scroll:
			// down is moveSpeed plus scroll, up is scroll minus moveSpeed.
			speedY = moveSpeed + owner.scrollSpeed;
			break;
		case 8:
			speedY = owner.scrollSpeed - moveSpeed;
			break;
		case 10:
			//fires with the alternate key, only when fireCooldown is empty, at the cost of one ammo
			useSpecial();
			break;
		}
	}
	
	public synchronized void useSpecial() {
		
		if(fireCooldown == 0 && ammo > 0) {
			// specialWeapon is swapped in for just this one shot, and shotChar is put back before
			// the ammo is spent.
			char normKey = shotChar;
			shotChar = specialWeapon;
			fire2();
			shotChar = normKey;
			ammo--;
		}
		
	}
	
	public void handleKeyReleased(final int keyCode) {
		switch(Options.keyToAction(keyCode)) {
		case 4:
		case 5:
			speedX = 0;
			break;
		case 6:
			firing = false;
			break;
		case 7:
		case 8:
			// Releasing up or down returns the ship to drifting with the scroll rather than
			// stopping it.
			speedY = owner.scrollSpeed;
			break;
		}
		
	}
	
	public void step() {
		
		if(firing) fireBurst();
		super.step();
		
	}
	
	public void draw(final Graphics g) {
		if(health >= 0)
			overlay.draw(g);
		super.draw(g);
	}
	
	public synchronized void fireBurst() {
		
		if(fireCooldown <= 0) {
			
			SoundBank.playSound(2, 2);
			
			// Shots go out in mirrored pairs, one at +shotOffsetX and one at -shotOffsetX, widening by 4
			// per pair; laserLevel 5 gives pairs at 4 and 8, then one straight shot.
			for(int i = 0; i < laserLevel/2; i++) {
				
				shotOffsetY += 4;
				shotOffsetX += 4;
				fireCooldown = 0;
				fire2();
				shotOffsetX *= -1;
				fireCooldown = 0;
				super.fire2();
				// This flips the sign back so the next += 4 grows the spread outward.
				shotOffsetX *= -1;
				
			}
			
			// The spread is cleared before the odd shot so it flies straight and the next burst
			// starts from zero.
			shotOffsetX = 0;
			shotOffsetY = 0;
			if(laserLevel % 2 == 1) {
				//fire one more
				fireCooldown = 0;
				fire2();
			}
			
		}
		
	}

}
