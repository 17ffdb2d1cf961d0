/*
 * Loads a three-frame hammer sheet scaled to the screen, publishes it through a static sprite, and
 * starts a timer whose task advances that sprite's frame; reset centres the stored position and
 * the move methods step it by 5 pixels within bounds.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import telsara.GameCanvas;
import telsara.ImageUtil;

public final class Hammer {
	private GameCanvas canvas;
	private int screenHeight;
	private int screenWidth;
	private Timer timer;
	public static Sprite hammerSprite;
	public Image hammerImage;
	public int positionX, positionY;
	
	public Hammer(GameCanvas canvas) {
		this.canvas = canvas;
		this.screenHeight = this.canvas.getHeight();
		this.screenWidth = this.canvas.getWidth();
		try {
			int imageWidth = (int) (this.screenWidth * 0.20833333333333337D);
			imageWidth *= 3;
			// With a 320-pixel-high screen this gives 50 pixels.
			int imageHeight = (int) (this.screenHeight * 0.15625D);
			this.hammerImage = ImageUtil.resize(Image.createImage("/res/items/backgrounds/actor1.png"), 
					imageWidth, imageHeight);
			hammerSprite = new Sprite(this.hammerImage, this.hammerImage.getWidth() / 3, this.hammerImage.getHeight());
		} catch(Exception ex) {
			System.out.println("Exception in the hammer image");
		}
		if (this.timer == null) {
			this.timer = new Timer();
			// First run after 10 ms, then every 1 ms, on the timer's own thread.
			this.timer.schedule(new HammerTask(this, this), 10L, 1L);
		}

	}
	
	public final void reset() {
		this.positionX = this.screenWidth / 2;
		this.positionY = this.screenHeight / 2;
	}
	
	public final void moveRight() {
		// The bound is checked before the step, so positionX can end up to 4 pixels past it.
		if (this.positionX < this.screenWidth - this.hammerImage.getWidth() / 3) {
			this.positionX += 5;
		}
	}
	
	public final void moveDown() {
		if (this.positionY < this.screenHeight - 50 + GameCanvas.laneHeight - GameCanvas.soilImage.getHeight() - this.hammerImage.getHeight() / 2) {
			this.positionY += 5;
		}
	}
}
