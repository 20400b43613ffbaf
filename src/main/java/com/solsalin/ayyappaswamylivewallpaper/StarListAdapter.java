/*
 * Adds nothing to BackgroundListAdapter; it only forwards the star images and names to it.
 */
package com.solsalin.ayyappaswamylivewallpaper;

import android.content.Context;

/**
 * The star images' rows: the same image and name row as the backgrounds'.
 */
public class StarListAdapter extends BackgroundListAdapter {

	public StarListAdapter(Context context, int[] images, String[] names) {
		super(context, images, names);
	}
}
