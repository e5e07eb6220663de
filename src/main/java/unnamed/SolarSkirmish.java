/*
 * Starts the game on a 176 by 208 canvas and loads sounds.
 */
package unnamed;

import thesis.game.GameMIDlet;

public class SolarSkirmish extends GameMIDlet {

	public SolarSkirmish() {
		super(new MainCanvas(176, 208));
		new SoundBank();
		// Quits at once if the descriptor has no protect property.
		if(getAppProperty("protect") == null) {
			quit();
		}
	}
	
}
