/*
 * A persistent missile that lasts 14 steps and copies the firing ship's direction and speed each
 * step, so it travels along with the ship.
 */
package unnamed;

public class Rocket extends Missile {

	public Rocket(Ship player, int bulletX, int bulletY, int index) {
		super(player.owner, player, Assets.images[30],
			bulletX, bulletY, index, 1, 20);
                // Computed as 10*(stage+1) before dividing by 2: stage 0 gives 5, stage 1 gives
                // 10, stage 2 gives 15.
                damage=10*((owner.game.stage)+1)/2;
                persistent=true;
                lifetime=14;
                // Player rockets start half a height higher; enemy ones start half a height lower
                // and use image 13.
                if(player instanceof Player){
                    y-=height/2;
                } else {
                    y+=height/2;
                    image=Assets.images[13];
                }
	}
        
        public void step() {
            //follow the movement of the firing ship
            this.mirrored=owner2.mirrored;
            speedX=owner2.speedX;
            speedY=owner2.speedY;
            super.step();
        }

        /**
         * Empty, so the fire() call made by Missile.clearImage does nothing for a rocket.
         */
        public void fire() {
        }
}
