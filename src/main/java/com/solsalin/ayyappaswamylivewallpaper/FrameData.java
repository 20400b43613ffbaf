package com.solsalin.ayyappaswamylivewallpaper;

import java.util.ArrayList;

/**
 * Which stills of WallpaperActivity's grid are locked behind a rewarded ad.
 */
public class FrameData {

	/** Grid positions that start locked, in ascending order. */
	public static Integer[] frameIds = { 2, 3, 9, 14, 18 };

	/** The preference key of each entry of frameIds, in the same order; false once unlocked. */
	public static String[] prefKeys = { "frame2", "frame3", "frame9", "frame14", "frame18" };

	/** One flag per grid position: true while that still is locked. */
	public static ArrayList<Boolean> lockedFlags = new ArrayList<>();

	/** The grid position tapped last, which a reward unlocks. */
	public static int selectedFrame;
}
