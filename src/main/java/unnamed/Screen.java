/*
 * Base for screens that can host one child screen. Key events are handed down to the innermost
 * child, and only a screen without a child handles them itself. Subclasses supply release, update,
 * render and close.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Screen {

	public Game game;
	public Screen child;
	public Screen parent;
	
	public abstract void release();
	
	public abstract void update();
	
	public abstract void render(Graphics g);
	
	public abstract void close();
	
	public abstract void onKeyPressed(int keyCode);
	
	public abstract void onKeyReleased(int keyCode);
	
	/**
	 * Links both ways, so s must be non-null; the child can reach its host through parent.
	 */
	public void setChild(Screen s) {
		child = s;
		child.parent = this;
	}
	
	public void keyPressed(int keyCode) {
		if(child == null) {
			onKeyPressed(keyCode);
		} else {
			child.keyPressed(keyCode);
		}
	}
	
	public void keyReleased(int keyCode) {
		if(child == null) {
			onKeyReleased(keyCode);
		} else {
			child.keyReleased(keyCode);
		}
	}
}
