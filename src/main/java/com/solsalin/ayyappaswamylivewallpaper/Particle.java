/*
 * Plain mutable holder: every field is read and written only through its accessor, with no checks
 * or derived values.
 */
package com.solsalin.ayyappaswamylivewallpaper;

import android.graphics.Bitmap;

/**
 * One flower drawn by GodWallpaperService: its position, its per-tick drift and its image.
 */
public class Particle {

	/**
	 * Coordinates and steps are ints, so a flower moves by whole pixels only.
	 */
	private int x, y, xincr, yincr;
	/**
	 * The setter stores the reference it is given, so the bitmap is shared, not copied.
	 */
	private Bitmap bitmap;
	private boolean startrandom;
	private int randomdirections;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getXincr() {
		return xincr;
	}

	public void setXincr(int xincr) {
		this.xincr = xincr;
	}

	public int getYincr() {
		return yincr;
	}

	public void setYincr(int yincr) {
		this.yincr = yincr;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setStartrandom(boolean startrandom) {
		this.startrandom = startrandom;
	}

	public void setRandomdirections(int randomdirections) {
		this.randomdirections = randomdirections;
	}
}
