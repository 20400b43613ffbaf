/*
 * Runs an Android live wallpaper that paints a scaled background, 40 rotating and pulsing star
 * sprites and a stream of drifting flower particles onto the wallpaper surface. The engine reads
 * its settings from shared preferences each time visibility changes and decodes the chosen bitmaps
 * on surface or visibility changes. drawRunner spawns a batch of particles every 2000 ms and then
 * calls drawFrame. drawFrame moves, draws and culls the particles and re-posts drawRunner after 1
 * ms for as long as running stays true, so the animation is a self-rescheduling loop on the
 * engine's Handler.
 */
package com.solsalin.ayyappaswamylivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GodWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		// Each call builds a separate engine with its own bitmaps, star positions and particle
		// list.
		return new WallpaperEngine();

	}

	class WallpaperEngine extends Engine {

		int displayWidth;
		int displayHeight;
		/**
		 * Number of particles created per spawn batch, recomputed from the direction mode on every
		 * runner tick.
		 */
		int spawnTotal ;
		/**
		 * Settings copied from preferences in onVisibilityChanged. imageId indexes backgroundIds
		 * (0 to 7), starId indexes starImages (0 to 5), and bubblesSpeedIndex and bubblesCount
		 * index the three-entry arrays below. bubblesOnOff equal to 0 enables spawning, and
		 * bubblesDirections selects movement mode 0 to 7.
		 */
		int imageId, bubblesOnOff,bubblesDirections,bubblesCount,bubblesSpeedIndex,starId ;
		int[] bubbleCounts = new int[]{2,4,6};  
		
		/**
		 * Pixels per frame that a particle moves along its main axis, chosen by bubblesSpeedIndex;
		 * the same value sets the random drift steps.
		 */
		int[] bubbleSpeeds = new int[]{2,4,5};
		
		int[] starImages = new int[] {
				R.drawable.colorstart0,R.drawable.colorstart1,R.drawable.colorstart2,
				R.drawable.colorstart3,R.drawable.colorstart4,R.drawable.colorstart5
			};
			
			
		int[] flowerIds = new int[]{
				
				R.drawable.flower0,R.drawable.flower1,R.drawable.flower2,
				R.drawable.flower3,R.drawable.flower4,R.drawable.flower5
		};
		
		
				
		private int surfaceWidth;
		private int surfaceHeight;
		
		double now ;
		
		/**
		 * Wall-clock millis of the last spawn batch; drawRunner compares it with now against
		 * spawnIntervalMs.
		 */
		double lastSpawnTime;
		
		Particle bubble ;
		/**
		 * Live particles; drawFrame moves, draws and removes them while holding this list's
		 * monitor.
		 */
		List<Particle> bubbles ;
		Bitmap[] flowerBitmaps ;
		Random r = new Random();
		/**
		 * 100x100 copies of flowerBitmaps, the only flower bitmaps handed to particles.
		 */
		Bitmap[] scaledFlowers;
		
	     /**
	      * Angle in degrees shared by every star, advanced by 5 after each frame.
	      */
	     float rotation =0;
	    
	    
	    private Bitmap starBitmap;
	   
	   
	    /**
	     * Shared size of every even-indexed star, stepped from 1 toward 60 and back while
	     * pulseGrowing is 0 or 1.
	     */
	    private float pulseWidth = 1.0f;
	    private float pulseHeight = 1.0f;
	    
	    /**
	     * 0 while the even stars grow, 1 while they shrink.
	     */
	    private int pulseGrowing;

	    private Bitmap scaledStar;

	    /**
	     * Shared size of every odd-indexed star, starting at 60 and stepped toward 1 and back
	     * while sizeGrowing selects the direction.
	     */
	    private float sizeWidth = 60;
	    private float sizeHeight = 60;
	    private int sizeGrowing;

	    /**
	     * Fixed centre points of the 40 stars, chosen once in the constructor within the display
	     * size.
	     */
	    private int[] xPositions = new int[40];
	    private int[] yPositions = new int[40];
	
	    private Matrix matrix = new Matrix();
		SharedPreferences prefs ;
		/**
		 * Created while the engine is constructed, so drawRunner runs on that thread's looper, the
		 * same thread that delivers the engine callbacks.
		 */
		private Handler handler = new Handler();
		/**
		 * Gates rescheduling in drawFrame; cleared when the wallpaper is hidden or its surface is
		 * destroyed.
		 */
		private boolean running = true;

		private int[] backgroundIds = new int[] {
				R.drawable.bg_1,
				R.drawable.bg_2,
				R.drawable.bg_3,
				R.drawable.bg_4,
				R.drawable.bg_5,
				R.drawable.bg_6,
				R.drawable.bg_7,
				R.drawable.bg_8
			};
		
	 
		/**
		 * Loads everything that does not depend on the settings or the surface size; the
		 * background loaded here is replaced by the preferred one once the surface size is known.
		 */
		public WallpaperEngine() {
			
			bubbles =new ArrayList<Particle>();

			prefs = getSharedPreferences("preferences", MODE_PRIVATE);

			background = BitmapFactory.decodeResource(getResources(), R.drawable.bg_2);
			
			flowerBitmaps= new Bitmap[flowerIds.length];
			 scaledFlowers = new Bitmap[flowerIds.length];

			   for (int i = 0; i < flowerIds.length; i++) 
			   {
				flowerBitmaps[i] = BitmapFactory.decodeResource(getResources(), flowerIds[i]);
				// Particles draw these fixed 100-pixel squares, which is why the cull bounds use
				// margins of about 90 to 100 pixels.
				scaledFlowers[i] = Bitmap.createScaledBitmap(flowerBitmaps[i], 100, 100, true);
				
			   }
			
			WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			displayWidth = display.getWidth();
			displayHeight = display.getHeight();
		
			 // Uses the display size rather than the surface size because the surface is not known
			 // yet; r.nextInt needs both dimensions to be positive.
			 for (int i = 0; i < 40; i++) {
		            xPositions[i] = r.nextInt(displayWidth);
		            yPositions[i] = r.nextInt(displayHeight);
		        }

		}

		
	
		/**
		 * Draws one frame and schedules the next. starBitmap must already have been decoded by
		 * onSurfaceChanged or onVisibilityChanged, or the first createScaledBitmap call fails.
		 */
		void drawFrame() {
			
			final SurfaceHolder holder = getSurfaceHolder();
			
			
			Canvas c = null;
			try {
				c = holder.lockCanvas();
				
				if (c != null) {
					c.drawColor(Color.BLACK);
				
					c.drawBitmap(background, 0, 0, null);
					 // The pulse state is shared and stepped once per star drawn, so with 20 stars
					 // in each group each size moves 20 × 0.05 = 1.0 pixel per frame, and the even
					 // sizes take about 59 frames to go from 1 to 60.
					 for(int i =0;i<40;i++)
					 {
						 // even stars pulse from small to large, odd stars from large to small
						 if(i%2==0)
					{
						// The size is cast to int before comparing, so the grow step ends on the
						// first increment whose integer part reaches 60, for example 59.98 + 0.05
						// = 60.03, and the flag then flips to shrinking.
						if ((int)pulseWidth < 60 && pulseGrowing == 0) {
	 			                    pulseWidth = (float) (pulseWidth + 0.05);
	 			                    pulseHeight = (float) (pulseHeight + 0.05);
	 			                   
	 			                   // A new scaled bitmap is allocated for each star on each frame,
	 			                   // sized to the truncated current pulse value.
	 			                   scaledStar =  Bitmap.createScaledBitmap(starBitmap,(int) pulseWidth, (int) pulseHeight, true);
	 			                   
	 			                    if ((int) pulseWidth == 60) {
	 			                        pulseGrowing = 1;
	 			                       
	 			                    }
	 			                } else {
	 			                    pulseWidth = (float) (pulseWidth - 0.05);
	 			                    pulseHeight = (float) (pulseHeight - 0.05);
	 			                   scaledStar =  Bitmap.createScaledBitmap(starBitmap,(int) pulseWidth, (int) pulseHeight, true);
	 			                    // The flag returns to growing only after the integer size has
	 			                    // fallen to 1 or below.
	 			                    if ((int) pulseWidth <= 1) {
	 			                        if (pulseGrowing == 1) {
	 			                            pulseGrowing = 0;
	 			                        }
	 			                    }
	 			                }
	 			           }
					else
					{
						// Mirror of the even-star cycle: the size shrinks from 60 until its
						// integer part equals 1, then grows until it equals 60 again.
						if ((int) sizeWidth >= 1 && sizeGrowing == 0) {
	 			                    sizeWidth = (float) (sizeWidth - 0.05);
	 			                    sizeHeight = (float) (sizeHeight - 0.05);
	 			                  scaledStar =  Bitmap.createScaledBitmap(starBitmap,(int) sizeWidth, (int) sizeHeight, true);
	 			                    if ((int) sizeWidth == 1) {
	 			                        sizeGrowing = 1;
	 			                      
	 			                    }
	 			                } else {
	 			                    sizeWidth = (float) (sizeWidth + 0.05);
	 			                    sizeHeight = (float) (sizeHeight + 0.05);
	 			                   scaledStar =  Bitmap.createScaledBitmap(starBitmap,(int) sizeWidth, (int) sizeHeight, true);
	 			                    if ((int) sizeWidth == 60) {
	 			                        if (sizeGrowing == 1) {
	 			                            sizeGrowing = 0;
	 			                        }
	 			                    }
	 			                }
					}
 			            // Rotates about the sprite's own centre, then shifts it so that centre
 			            // lands on the star's fixed point, keeping each star in place as its size
 			            // changes.
 			            matrix.setRotate(rotation, scaledStar.getWidth() / 2, scaledStar.getHeight() / 2);
			            matrix.postTranslate(
			                    xPositions[i] - (scaledStar.getWidth() / 2),
			                    yPositions[i] - (scaledStar.getHeight() / 2));
			            c.drawBitmap(scaledStar, matrix, null);
					}
					
					// The loop holds the list monitor while it moves, draws and culls, so no
					// particle is added halfway through a pass by code that also locks the list.
					synchronized (bubbles) 
					{
						
						// Modes 0 to 3 move along the main axis at the chosen speed and add each
						// particle's own random drift on the other axis. Modes 4 to 7 move
						// straight down, up, right or left. For example, with speed index 0 and
						// mode 0, y grows 2 px per frame and x shifts by minus xincr.
						for (int i = 0; i < bubbles.size(); i++) 
						{
							if(bubblesDirections==0)
							{
								bubbles.get(i).setY(bubbles.get(i).getY() + bubbleSpeeds[bubblesSpeedIndex]);
								bubbles.get(i).setX(bubbles.get(i).getX() - (bubbles.get(i).getXincr()));
							}
							
							if(bubblesDirections==1)
							{
								bubbles.get(i).setY(bubbles.get(i).getY() - bubbleSpeeds[bubblesSpeedIndex]);
								bubbles.get(i).setX(bubbles.get(i).getX() + (bubbles.get(i).getXincr()));
							}
							
							if(bubblesDirections==2)
							{
								bubbles.get(i).setX(bubbles.get(i).getX() + bubbleSpeeds[bubblesSpeedIndex]);
								bubbles.get(i).setY(bubbles.get(i).getY() + (bubbles.get(i).getYincr()));
							}
							
							if(bubblesDirections==3)
							{
								bubbles.get(i).setX(bubbles.get(i).getX() - bubbleSpeeds[bubblesSpeedIndex]);
								bubbles.get(i).setY(bubbles.get(i).getY() + (bubbles.get(i).getYincr()));
							}
							if(bubblesDirections==4)
							{
								bubbles.get(i).setY(bubbles.get(i).getY() + bubbleSpeeds[bubblesSpeedIndex]);
								
							}
							
							if(bubblesDirections==5)
							{
								bubbles.get(i).setY(bubbles.get(i).getY() - bubbleSpeeds[bubblesSpeedIndex]);
								
							}
							
							if(bubblesDirections==6)
							{
								bubbles.get(i).setX(bubbles.get(i).getX() + bubbleSpeeds[bubblesSpeedIndex]);
							
							}
							
							if(bubblesDirections==7)
							{
								bubbles.get(i).setX(bubbles.get(i).getX() - bubbleSpeeds[bubblesSpeedIndex]);
								
							}
											
							c.drawBitmap(bubbles.get(i).getBitmap(), bubbles.get(i).getX(), bubbles.get(i).getY(), null);
							
						
						}
						
					
						// Each mode drops particles once they leave the area they move through,
						// with margins past the sprite size. remove(i--) steps the index back so
						// the element that slides into slot i is still checked.
						if(bubblesDirections==0)
						{
							for (int i = 0; i < bubbles.size(); i++) {
								if ((bubbles.get(i).getY() > surfaceHeight + 100)||(bubbles.get(i).getX() > surfaceWidth + 100)||(bubbles.get(i).getX() < -90)) {
									bubbles.remove(i--);
									Log.e("msg", "list size  " + bubbles.size());
								}
							}
						}
						
						
						if(bubblesDirections==1)
						{
							for (int i = 0; i < bubbles.size(); i++) {
								// Integer maths: for a surface height of 1920, 1920/5*4 = 1536, so
								// rising particles are dropped once y is below -1536.
								if ((bubbles.get(i).getY() < -(surfaceHeight/5*4))||(bubbles.get(i).getX() > surfaceWidth +50)||(bubbles.get(i).getX() < -50)) {
									bubbles.remove(i--);
									Log.e("msg", "list size  " + bubbles.size());
								}
							}
						}
						
						
						if(bubblesDirections==2)
						{
							for (int i = 0; i < bubbles.size(); i++) {
								if ((bubbles.get(i).getY() > surfaceHeight)||(bubbles.get(i).getX() > surfaceWidth)) {
									bubbles.remove(i--);
									Log.e("msg", "list size  " + bubbles.size());
								}
							}
						}
						
						
						if(bubblesDirections==3)
						{
							for (int i = 0; i < bubbles.size(); i++) {
								// For a surface width of 1080 the left cut-off is -1080 + 500 =
								// -580.
								if ((bubbles.get(i).getY() > surfaceHeight)||(bubbles.get(i).getX() < -surfaceWidth +500)) {
									bubbles.remove(i--);
									Log.e("msg", "list size  " + bubbles.size());
								}
							}
						}
						
						
						if(bubblesDirections==4)
						{
							for (int i = 0; i < bubbles.size(); i++) {
								if ((bubbles.get(i).getY() > surfaceHeight + 100)||(bubbles.get(i).getX() > surfaceWidth + 100)||(bubbles.get(i).getX() < -90)) {
									bubbles.remove(i--);
									Log.e("msg", "list size  " + bubbles.size());
								}
							}
						}
						if(bubblesDirections==5)
						{
							for (int i = 0; i < bubbles.size(); i++) {
								if ((bubbles.get(i).getY() < -(surfaceHeight/5*4))||(bubbles.get(i).getX() > surfaceWidth +50)||(bubbles.get(i).getX() < -50)) {
									bubbles.remove(i--);
									Log.e("msg", "list size  " + bubbles.size());
								}
							}
						}
						if(bubblesDirections==6)
						{
							for (int i = 0; i < bubbles.size(); i++) {
								if ((bubbles.get(i).getY() > surfaceHeight)||(bubbles.get(i).getX() > surfaceWidth)) {
									bubbles.remove(i--);
									Log.e("msg", "list size  " + bubbles.size());
								}
							}
						}
						if(bubblesDirections==7)
						{
							for (int i = 0; i < bubbles.size(); i++) {
								
								if ((bubbles.get(i).getX() < -surfaceWidth +500)) {
									bubbles.remove(i--);
									Log.e("msg", "list size  " + bubbles.size());
								}
							}
						}
						
					}	
					
				}
			} finally {
				// Posting can fail with IllegalArgumentException once the surface has gone; the
				// exception is ignored so the rescheduling below still runs.
				try {
					if (c != null)
						holder.unlockCanvasAndPost(c);
				} catch (IllegalArgumentException e) {
				}
				// Cancelling before posting keeps at most one pending runner, even when drawFrame
				// is also called from onOffsetsChanged or onVisibilityChanged.
				handler.removeCallbacks(drawRunner);
			    if(running)
			        handler.postDelayed(drawRunner, 1);
			}
		
		}

		private Bitmap background;

		/**
		 * One animation tick: optionally spawn a batch, draw the frame, then advance the star
		 * rotation. The rotation change shows on the next frame.
		 */
		private Runnable drawRunner = new Runnable() {
	        @Override
	        public void run() {
	        	now = System.currentTimeMillis();
				// Spawning is on only when bubblesOnOff is 0. Particles already in the list keep
				// moving either way, because drawFrame runs regardless.
				if(bubblesOnOff==0)
				{	
					if(bubblesDirections==0){spawnTotal =flowerIds.length;}
					if(bubblesDirections==1){spawnTotal =flowerIds.length;}
					if(bubblesDirections==2){spawnTotal =flowerIds.length;}
					if(bubblesDirections==3){spawnTotal =flowerIds.length;}
					
					// For directions 4 to 7, bubblesCount picks the batch size from
					// bubbleCounts: 2, 4 or 6 particles. Directions 0 to 3 always spawn 6, one
					// per flower image. bubblesCount must be 0 to 2.
					if(bubblesDirections==4){spawnTotal =bubbleCounts[bubblesCount];}
					if(bubblesDirections==5){spawnTotal =bubbleCounts[bubblesCount];}
					if(bubblesDirections==6){spawnTotal =bubbleCounts[bubblesCount];}
					if(bubblesDirections==7){spawnTotal =bubbleCounts[bubblesCount];}
					
					// With spawnIntervalMs at 2000, a new batch appears at most every two seconds,
					// and the first one comes about two seconds after onSurfaceCreated.
					if ((now - lastSpawnTime) >= spawnIntervalMs) {

						for (int i = 0; i < spawnTotal; i++) {
							bubble = new Particle();

							// Particles start just outside the edge they enter from. In mode 0,
							// for a 1920-pixel height, y is minus 4 times a value below 384, so
							// from 0 up to -1532, and x leaves 90 px of room on the right. The
							// surface size must be large enough for each nextInt bound to be
							// positive.
							if(bubblesDirections==0) { bubble.setX(r.nextInt(surfaceWidth - 90)); bubble.setY((-r.nextInt(surfaceHeight / 5)) * 4); }

							if(bubblesDirections==1) { bubble.setX(r.nextInt(surfaceWidth)); bubble.setY((surfaceHeight + r.nextInt(10)) ); }
					
							if(bubblesDirections==2) { bubble.setX(-r.nextInt(surfaceWidth)); bubble.setY(r.nextInt(surfaceHeight)); }
							
							if(bubblesDirections==3) { bubble.setX(surfaceWidth + r.nextInt(20)); bubble.setY(r.nextInt(surfaceHeight)); }
							
							if(bubblesDirections==4) { bubble.setX(r.nextInt(surfaceWidth - 90)); bubble.setY((-r.nextInt(surfaceHeight / 5)) * 4); }

							if(bubblesDirections==5) { bubble.setX(r.nextInt(surfaceWidth)); bubble.setY((surfaceHeight + r.nextInt(10)) ); }
					
							if(bubblesDirections==6) { bubble.setX(-r.nextInt(surfaceWidth)); bubble.setY(r.nextInt(surfaceHeight)); }
							
							if(bubblesDirections==7) { bubble.setX(surfaceWidth + r.nextInt(20)); bubble.setY(r.nextInt(surfaceHeight)); }
												
							// A random drift pair is chosen from six combinations of plus, minus
							// or zero speed. Only modes 0 to 3 read it when moving.
							int bubbleDirection = r.nextInt(6);
							
							if (bubbleDirection == 0) {
								
								bubble.setXincr(bubbleSpeeds[bubblesSpeedIndex]);
								bubble.setYincr(bubbleSpeeds[bubblesSpeedIndex]);
								
							}
							if (bubbleDirection == 1) {
								bubble.setXincr(-bubbleSpeeds[bubblesSpeedIndex]);
								bubble.setYincr(-bubbleSpeeds[bubblesSpeedIndex]);
							}
							if (bubbleDirection == 2) {
								
								bubble.setXincr(bubbleSpeeds[bubblesSpeedIndex]);
								bubble.setYincr(-bubbleSpeeds[bubblesSpeedIndex]);
								
							}
							if (bubbleDirection == 3) {
								bubble.setXincr(-bubbleSpeeds[bubblesSpeedIndex]);
								bubble.setYincr(bubbleSpeeds[bubblesSpeedIndex]);
							}
							
							
							if (bubbleDirection == 4) {
								
								bubble.setXincr(bubbleSpeeds[bubblesSpeedIndex]);
								bubble.setYincr(0);
								
							}
							
							if (bubbleDirection == 5) {
								
								bubble.setXincr(0);
								bubble.setYincr(bubbleSpeeds[bubblesSpeedIndex]);
								
							}
							
							
							bubble.setStartrandom(false);
							bubble.setRandomdirections(r.nextInt(7));
							// Each particle gets one of the six 100-pixel flower images at random,
							// shared and not copied.
							bubble.setBitmap(scaledFlowers[r.nextInt(flowerIds.length)]);
							bubbles.add(bubble);
						}
						

						// The spawn clock is reset only after a batch is created, so ticks between
						// batches create nothing.
						lastSpawnTime = System.currentTimeMillis();
					}
				}
	            drawFrame();
	            
	            rotation+=5;
	        }
	    };
		
		
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);

			// Redraws on home-screen scrolling. Because drawFrame re-posts the runner, this also
			// restarts the loop whenever running is true.
			drawFrame();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);

			// Cull bounds and spawn positions in the runner read these sizes.
			surfaceWidth = width;
			surfaceHeight = height;

			// The chosen background is decoded and stretched to the exact surface size so it can
			// be drawn at 0,0 with no matrix.
			background = BitmapFactory.decodeResource(getResources(), backgroundIds[imageId]);
			background = Bitmap.createScaledBitmap(background, surfaceWidth, surfaceHeight, true);
			
			starBitmap = BitmapFactory.decodeResource(getResources(), starImages[starId]);
			
			
		}
		
		private double spawnIntervalMs = 2000;

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			
			// Starting the spawn clock here delays the first batch by one interval.
			lastSpawnTime = System.currentTimeMillis();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Clearing the flag stops drawFrame from re-posting; removing the callbacks drops a
			// runner that is already queued.
			this.running = false;
			handler.removeCallbacks(drawRunner);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			// Visibility also sets whether the loop keeps rescheduling itself.
			running = visible;

			
			// Settings are re-read on every visibility change, so changes saved elsewhere take
			// effect the next time the wallpaper is shown. Stored values must lie inside the index
			// ranges of the arrays they select.
			imageId = prefs.getInt("imageid", 0);
			bubblesOnOff = prefs.getInt("bubblesonoff", 0);
			bubblesDirections=prefs.getInt("bubblesdirections", 0);
			bubblesCount=prefs.getInt("bubblescont", 0);
			bubblesSpeedIndex=prefs.getInt("bubblesspeed", 0);
			starId=prefs.getInt("starid", 0);
			
			
			
			// Bitmaps are decoded again for the settings just read, and one drawFrame call
			// restarts the self-posting loop. This relies on the surface size already being set by
			// onSurfaceChanged.
			if (visible) {
				
				starBitmap = BitmapFactory.decodeResource(getResources(), starImages[starId]);
				background = BitmapFactory.decodeResource(getResources(), backgroundIds[imageId]);
				background = Bitmap.createScaledBitmap(background, surfaceWidth, surfaceHeight, true);
				drawFrame();
				
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		
	}

}
