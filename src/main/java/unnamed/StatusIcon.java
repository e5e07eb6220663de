/*
 * Draws an indicator under the player twice per frame. It picks image 8, 9 or 10 by whether the
 * player's vertical speed is below, equal to or above the level's scroll speed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class StatusIcon extends Sprite2 {

	public Player owner3;
        public int flashTimer=0;

	public StatusIcon(Player player){
		super(player.owner, Assets.images[9], player.x+9, player.y+player.height, 2);
		this.owner3=player;
	}

	public void draw(Graphics g){
		owner=owner3.owner;
		x=owner3.x+9;
		y=owner3.y+owner3.height;
		if(owner3.speedY<owner3.owner.scrollSpeed){
			image=Assets.images[8];
		}
		if(owner3.speedY==owner3.owner.scrollSpeed){
			image=Assets.images[9];
		}
		if(owner3.speedY>owner3.owner.scrollSpeed){
			image=Assets.images[10];
                        flashTimer++;
		}

                // Each image holds frameCount frames stacked vertically, so the frame height is
                // the image height divided by that count.
                if(image!=null) setSize(image.getWidth(),image.getHeight()/frameCount);
                y+=height/2-1;

		if(owner3.speedX!=0){
                    x+=2;
                    flashTimer+=4;
                }
                animate(0,1);
                super.draw(g);
		// The second copy sits 10 - flashTimer pixels to the right: 10 at rest, 9 when faster than
		// scroll, 6 when moving sideways, 5 when both. flashTimer is zeroed after each draw.
		x+=(10-flashTimer);
                super.draw(g);
                x-=(10-flashTimer);
		if(owner3.speedX!=0){
                    x-=2;
		}
                flashTimer=0;
	}
}
