package unnamed;

import javax.microedition.lcdui.Image;

public abstract class Ship extends Sprite2 {

	public int maxCharge=5;
        public int maxShips=5;
	/**
	 * Field initialisers run in order, so ships and health start at the max values declared above
	 * them.
	 */
	public int ships=maxShips;
        public int maxShield=100;
        public int maxHealth=100;
        public int health=maxHealth;
        public int shield=0;
        public int shotOffsetX=0;
        public int shotOffsetY=0;
        public char shotChar='\0';
        public boolean canShoot=true;
        public int fireCooldown=0;
        public int hudOffset=-12;
        public int recoil=4;
        public int baseline, marginLeft=0, marginRight=0;

        public int flashTimer=0;
        public int flashDuration=4;

	public Ship(PlayScreen world, Image image, int x, int y, int frames){
            super(world, image, x, y, frames);
            this.baseline=0;
	}

	public synchronized void step(){
            if(this.blink > 0){
                    this.blink--;
            }
            if(this.fireCooldown>0){
                this.fireCooldown--;
            }
            int step=0;
            if(this.speedX!=0) step=(this.frameCount-1);
            this.animate(step, step);
            this.moveHorizontal(speedX);
            // Positive speedY moves the ship upward.
            this.moveVertical(-speedY);
	}

        public synchronized void fire2(){
            if(fireCooldown>0) return;
            int bulletX=x+width/2+shotOffsetX;
            int bulletY=y+height/2+shotOffsetY;
            // Projectiles use an 80-slot ring. The current cursor is passed as the slot index
            // before incrementing, and an older projectile in that slot is overwritten. The
            // cooldown grows in the Missile constructor, not here.
            owner.projectiles[owner.projectileCursor] = owner.game.levelFactory.createMissile(this, bulletX, bulletY, owner.projectileCursor++, shotChar);
            if(owner.projectileCursor>=owner.projectiles.length) owner.projectileCursor=0;
        }

        public void takeDamage(Missile missile){
            // Hits are ignored while blink is running.
            if(blink>0) return;
            // Any shield absorbs the whole hit: shield 3 against damage 10 drops to 0 and health
            // is untouched.
            if(shield>0){
                flashTimer=flashDuration;
                shield-=missile.damage;
                if(shield<0) shield=0;
                return;
            }
            health-=missile.damage;
            // Only health below zero destroys the ship; exactly 0 survives.
            if(health<0){
                destroy();
            }
        }

        public void moveHorizontal(int direction){
            //use !mirrored to take into account when player is mirrored,
            //the collision boxes must be added to the right->left relative to image
		if(!mirrored){
			// Bounds are checked against the map width in pixels, i.e. tileWidth * cols.
			if(x+marginLeft+marginRight<ThemeImages.tileWidth*owner.cols){
				x+=direction;
			}
		}else{
			if(x+(width-marginLeft-marginRight)>0){
				x-=direction;
			}
		}
	}

        public abstract void onDestroyed();

        public void destroy(){
            fire();
            onDestroyed();
        }
}
