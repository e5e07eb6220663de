/*
 * Base on-screen object with a position, a size, a vertical strip of animation frames and a
 * per-step velocity. step advances the frame, moves by speedX (reversed when mirrored) and moves
 * up by speedY. draw clips to the object's box and shifts the strip so only the current frame
 * shows, all offset by the owner's camera.
 */
package unnamed;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite2 {
	public synchronized void draw(Graphics g) {
		// Screen position is world position plus the camera offset.
		int x2 = x + owner.camX;
		int y2 = y + owner.camY;
		
		// Skipped only when blink is positive and odd, so incrementing blink makes the sprite
		// flicker.
		if(blink % 2 <= 0) {
			// Clipping to one frame's box while drawing the strip at y2-height*frame shows just
			// that frame, e.g. frame 2 of 16-pixel frames draws at y2-32.
			g.setClip(x2, y2, width, height);
			g.clipRect(x2, y2, width, height);
			
			directGraphics = DirectUtils.getDirectGraphics(g);
			
			if(image != null) {
				
				if(!mirrored)
					directGraphics.drawImage(image, x2, y2 - (height * frame), Graphics.TOP | Graphics.LEFT, 0);
				else
					directGraphics.drawImage(image, x2, y2 - (height * frame),
                        Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
			}
			directGraphics = null;
		}	
	}
	
	public PlayScreen owner;
	public DirectGraphics directGraphics;
	public Image image;
	public int reloadTime = 0;
	public int timer = 0;
	public int lives = 10;
	public int blink;
	public int mirrorOffset = 0;
	public int x;
	public int y;
	public int width;
	public int height;
	public boolean mirrored;
	public int effectType;
	public int tickCount;
	public int shotCount;
	public int frame = 0;
	public int frameCount;
	public int moveSpeed = 4;
	public int fireRate = 12;
	public int speedY;
	public int speedX;
	
	public Sprite2 (PlayScreen owner,Image image,int x,int y,int frameCount) {
		width = 0;
		height = 0;
		mirrored = false;	
		speedY = 0;
		speedX = 0;
		blink = 0;
		
		
		this.image = image;
		this.owner = owner;
		this.x = x;
		this.y = y;
		this.frameCount = frameCount;
		// Frames are stacked vertically, so frame height is image height divided by frameCount;
		// setSize then turns x,y into the centre.
		if(this.image != null)
			setSize(this.image.getWidth(), this.image.getHeight() / frameCount);
		
		effectType = 1;
	}
	
	public synchronized void animate(int start, int end) {
		// The frame advances once every reloadTime+1 calls, e.g. reloadTime 2 holds each frame for
		// three calls and wraps past end back to start.
		if(timer <= 0) {
			frame++;
			
			if(frame > end)
				frame = start;
		
			timer = reloadTime;
		}else {
			timer--;
		}
	}
	
	public boolean isOnScreen() {
		// Only the vertical extent is tested against the camera and screen height.
		if(y + height + owner.camY >=0 && y + owner.camY <= owner.screenHeight) {
			return true;
		} else {
			return false;
		}
	}
	
	public synchronized void setMirrored(boolean mirrored) {
		// x shifts by mirrorOffset only on a real change, so repeated calls with the same value do
		// not move it.
		if(this.mirrored != mirrored) {
			this.mirrored = mirrored;
		
			if(this.mirrored)
				x += mirrorOffset;
			else
				x -= mirrorOffset;
		}
	}
	
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		
		// Treats the current x,y as the centre; calling setSize again shifts it again by half the
		// new size.
		x -= this.width / 2;
		y -= this.height / 2;
	}
	
	public void moveHorizontal(int d) {
		
		if(!mirrored)
			x += d;
		else 
			x -= d;
	}
	
	public void moveVertical(int d) {
		
		y += d;
	}

	public void takeDamage(Missile s) {

	}
	
	public void clearImage() {
		image = null;
	}
	
	public void step() {
		animate(0,frameCount - 1);
		moveHorizontal(speedX);
		// Positive speedY moves the sprite up, since screen y grows downward.
		moveVertical(-speedY);
	}
	
	public boolean overlaps(Sprite2 s) {
		// The inequalities are strict, so boxes that only touch at an edge do not overlap.
		if(x < s.x + s.width && s.x < x + width && y < s.y + s.height && s.y < y + height) {
			return true;
		} else {
			return false;
		}
	}
	
	public synchronized void fire() {
		owner.addEffect(x + width / 2,y + height / 2,effectType);
	}
}
