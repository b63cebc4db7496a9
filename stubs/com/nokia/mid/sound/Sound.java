// Stand-in for the Nokia sound API, which no registry serves: only what QSound calls. It stands
// for the phone's speaker: it keeps the clip, the gain and whether it plays, and makes no sound.
package com.nokia.mid.sound;

public class Sound
{
	private final byte[] data;
	private int gain;
	private boolean playing;

	public Sound(byte[] data, int type)
	{
		this.data = data;
	}

	public void setGain(int gain)
	{
		this.gain = gain;
	}

	public void play(int loop)
	{
		playing = true;
	}

	public void stop()
	{
		playing = false;
	}
}
