/*
 * Stand-in for the Nokia sound API, which no registry serves. The sound is a device, so this
 * plays nothing: it keeps the tone's bytes and reports itself playing once it has been played.
 */
package com.nokia.mid.sound;

public class Sound {

	public static final int FORMAT_TONE = 1;
	public static final int SOUND_PLAYING = 0;
	public static final int SOUND_STOPPED = 1;

	private final byte[] data;
	private int state = SOUND_STOPPED;
	private int gain;

	public Sound(byte[] data, int type) {
		this.data = data;
	}

	public void setGain(int gain) {
		this.gain = gain;
	}

	public int getState() {
		return state;
	}

	public void play(int loop) {
		state = SOUND_PLAYING;
	}
}
