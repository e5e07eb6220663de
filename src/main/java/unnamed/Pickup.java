package unnamed;

import javax.microedition.lcdui.Image;

public abstract class Pickup extends Sprite2 {

	public int index;
        public int stepCount=0;
        public boolean active=true;

	public Pickup(PlayScreen world, Image image, int x, int y, int index, int frames){
		super(world, image, x, y, frames);
		this.index=index;
	}

	public void step(){
		// Touching the player removes the pickup before activate() runs, so each pickup acts
		// at most once.
		if(overlaps(owner.player)){
			clearImage();
			activate();
		}
		super.step();
	}

	/**
	 * index must be this pickup's slot in owner.overlays.
	 */
	public void clearImage(){
		image=null;
		this.owner.overlays[index]=null;
	}

	public boolean isActive(){
		return active;
	}

	public abstract void activate();
}
