package unnamed;

import javax.microedition.lcdui.Image;

public abstract class Creature extends Sprite2 {

	public int index;
        public int stepCount=0;
        public boolean active=true;

	public Creature(PlayScreen world, Image image, int x, int y, int index, int frames){
		super(world, image, x, y, frames);
		this.index=index;
	}

	public void step(){
		// Touching the player removes the creature before attack() runs, so each creature attacks
		// at most once.
		if(overlaps(owner.player)){
			clearImage();
			attack();
		}
		super.step();
	}

	/**
	 * index must be this creature's slot in owner.overlays.
	 */
	public void clearImage(){
		image=null;
		this.owner.overlays[index]=null;
	}

	public boolean isActive(){
		return active;
	}

	public abstract void attack();
}
