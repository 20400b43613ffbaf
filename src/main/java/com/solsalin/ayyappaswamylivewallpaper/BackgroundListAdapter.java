/*
 * Fills each dialog row: ArrayAdapter puts the name in row_name, and getView adds the image from
 * the parallel array at the same position.
 */
package com.solsalin.ayyappaswamylivewallpaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * A row per choice in the Settings list dialogs: the image and its name, from parallel arrays.
 */
public class BackgroundListAdapter extends ArrayAdapter<String> {

	private int[] images;

	public BackgroundListAdapter(Context context, int[] images, String[] names) {
		super(context, R.layout.list_row, R.id.row_name, names);
		this.images = images;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused row gets its image reset here too, so images needs an entry for every name.
		View row = super.getView(position, convertView, parent);
		((ImageView) row.findViewById(R.id.row_image)).setImageResource(images[position]);
		return row;
	}
}
