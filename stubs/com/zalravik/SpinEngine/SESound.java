// Engine stand-in: written for this project from the game's calls, not the maker's engine.
package com.zalravik.SpinEngine;

import java.util.ArrayList;

/**
 * The sound device stand-in: it plays nothing and keeps only the volumes, the two switches, the
 * music that plays and the last sound asked for.
 */
public class SESound {
	static boolean soundsOn = true, musicOn = true;
	static int soundVolume = 100, musicVolume = 100;
	static final ArrayList<String> music = new ArrayList<String>();
	static String lastSound;

	public static void EnableSounds(boolean on) { soundsOn = on; }

	public static void EnableMusic(boolean on) { musicOn = on; if (!on) music.clear(); }

	public static void SetSoundVolume(int volume) { soundVolume = volume; }

	public static void SetMusicVolume(int volume) { musicVolume = volume; }

	public static void PlaySoundFX(String name) { if (soundsOn) lastSound = name; }

	public static String GetLastSound() { return lastSound; }

	public static void PlayMusic(String name) { PlayMusic(name, true); }

	public static void PlayMusic(String name, boolean loop) { if (musicOn && !music.contains(name)) music.add(name); }

	public static void StopMusic(String name) { music.remove(name); }

	public static void StopAllMusic() { music.clear(); }

	public static void StopAllSounds() { lastSound = null; }
}
