package unnamed;

import javax.microedition.lcdui.Graphics;

public class PlayerShip extends Player {

	public StatusIcon overlay;
	public boolean firing = false;
	
	public int counter = 0;
	
	public PlayerShip(final PlayScreen sc, final int x, final int y) {
		super(sc, ImageBank.images[1], x, y, 2);
		shield = maxShield;
		spreadY = 0;
		spreadX = 0;
		normalKey = 'a';
		fireKey = '`';
		lives = 0;
		hitPoints = 5;
		speed = 6;
		overlay = new StatusIcon(this);
	}
	
	public void handleKeyPressed(final int keyCode) {
		switch(Options.keyToAction(keyCode)) {
		case 4:
			velocityX = speed;
			setMirrored(true);
			break;
		case 5:
			velocityX = speed;
			setMirrored(false);
			break;
		case 6:
			firing = true;
			break;
		case 7:
			// Vertical speeds are offset by scrollSpeed so the ship keeps pace with the scroll:
			// down is speed plus scroll, up is scroll minus speed.
			velocityY = speed + owner.scrollSpeed;
			break;
		case 8:
			velocityY = owner.scrollSpeed - speed;
			break;
		case 10:
			//fires with the alternate key, only when energy is empty, at the cost of a life
			useSpecial();
			break;
		}
	}
	
	public synchronized void useSpecial() {
		
		if(energy == 0 && lives > 0) {
			// fireKey is swapped in for just this one shot, and normalKey is put back before the
			// life is spent.
			char normKey = normalKey;
			normalKey = fireKey;
			fireShot();
			normalKey = normKey;
			lives--;
		}
		
	}
	
	public void handleKeyReleased(final int keyCode) {
		switch(Options.keyToAction(keyCode)) {
		case 4:
		case 5:
			velocityX = 0;
			break;
		case 6:
			firing = false;
			break;
		case 7:
		case 8:
			// Releasing up or down returns the ship to drifting with the scroll rather than
			// stopping it.
			velocityY = owner.scrollSpeed;
			break;
		}
		
	}
	
	public void step() {
		
		if(firing) fireBurst();
		super.step();
		
	}
	
	public void draw(final Graphics g) {
		if(armor >= 0)
			overlay.draw(g);
		super.draw(g);
	}
	
	public synchronized void fireBurst() {
		
		if(energy <= 0) {
			
			SoundBank.playSound(2, 2);
			
			// Shots go out in mirrored pairs, one at +spreadY and one at -spreadY, widening by 4
			// per pair; continueCount 5 gives pairs at 4 and 8, then one straight shot.
			for(int i = 0; i < continueCount/2; i++) {
				
				spreadX += 4;
				spreadY += 4;
				energy = 0;
				fireShot();
				spreadY *= -1;
				energy = 0;
				super.fireShot();
				// This flips the sign back so the next += 4 grows the spread outward.
				spreadY *= -1;
				
			}
			
			// The spread is cleared before the odd shot so it flies straight and the next burst
			// starts from zero.
			spreadY = 0;
			spreadX = 0;
			if(continueCount % 2 == 1) {
				//fire one more
				energy = 0;
				fireShot();
			}
			
		}
		
	}

}
