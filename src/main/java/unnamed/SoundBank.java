/*
 * Loads the game's four tone sounds into slots 0 to 3 at full gain.
 */
package unnamed;

import com.nokia.mid.sound.Sound;

public class SoundBank extends SoundManager {

	public SoundBank() {
		super(4);
	}

	public void loadSounds() {
		
		sounds[0] = new Sound(ResourceReader.readResource("/starting.ott"), Sound.FORMAT_TONE);
		sounds[0].setGain(255);
		
		// Slot 1 plays when a level ends and slot 2 plays for each laser burst, so the slot order
		// matters to callers.
		sounds[1] = new Sound(ResourceReader.readResource("/ending.ott"), Sound.FORMAT_TONE);
		sounds[1].setGain(255);
		sounds[2] = new Sound(ResourceReader.readResource("/lazor.ott"), Sound.FORMAT_TONE);
		sounds[2].setGain(255);
		
		sounds[3] = new Sound(ResourceReader.readResource("/pickup.ott"), Sound.FORMAT_TONE);
		sounds[3].setGain(255);
		
	}

}
