/*
 * Hosts a game canvas as the MIDlet: the constructor links the canvas back to this MIDlet and
 * makes it current, and quitting shuts the canvas down before the platform is notified.
 */
package thesis.game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Game;

public class GameMIDlet extends MIDlet {

	private Display display;
	private Game canvas;	
	
	public boolean ready = false;
	
	public GameMIDlet(final Game canvas) {
		display = Display.getDisplay(this);
		this.canvas = canvas;
		this.canvas.midlet = this;
		display.setCurrent(this.canvas);
	}

	public void startApp() {}
	public void pauseApp() {}
	
	public void destroyApp(boolean unconditional) {
		canvas.shutdown();
	}
	
	public void quit() {
		// The canvas shutdown must run before notifyDestroyed hands control back to the platform.
		destroyApp(true);
		notifyDestroyed();
	}

}
