/*
 * Stand-in for the Nokia sound API, which no registry serves. The sound is a device, so this
 * plays nothing: it only reports itself playing once it has been played.
 */
package com.nokia.mid.sound;

public class Sound {

	public static final int FORMAT_TONE = 1;
	public static final int SOUND_PLAYING = 0;

	private boolean played = false;

	public Sound(byte[] data, int type) {
	}

	public void setGain(int gain) {
	}

	public int getState() {
		return played ? SOUND_PLAYING : SOUND_PLAYING + 1;
	}

	public void play(int loop) {
		played = true;
	}
}
