/*
 * Drives three enemy bullet sprites from one per-frame update. A pattern from 0 to 2 is drawn at
 * random, and only the matching bullet launches when the tick counter reaches its interval, while
 * all three sprites move and animate on every call. A bullet that passes its exit edge hides,
 * returns to its start point and clears the spawned flag, so the next update picks a new pattern.
 * loadImages must run before createSprites, and createSprites before resetBullets or update, since
 * each reads what the earlier one built.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import telsara.GameCanvas;
import telsara.ImageUtil;
import telsara.Resources;

public final class BulletManager {
	private GameCanvas display;
	private Image bulletImage;
	private Image leftBulletImage;
	private Image waveBulletImage;
	public Sprite straightBullet;
	public Sprite leftBullet;
	public Sprite waveBullet;
	/**
	 * False means a new pattern is drawn on the next update; any bullet leaving the screen sets it
	 * back to false.
	 */
	private boolean spawned;
	private int pattern;
	/**
	 * Advanced three times per update, so the three launch checks see tick values 3k, 3k+1 and
	 * 3k+2; each interval is coprime to 3, so while their pattern holds the straight, left and
	 * wave bullets fire once per 100, 140 and 190 updates respectively.
	 */
	private int tick;
	private int straightTimer;
	private int leftTimer;
	private int waveTimer;

	public BulletManager(GameCanvas display) {
		this.display = display;
	}

	public final void resetBullets() {
		this.straightBullet.setPosition(1, this.display.adBarHeight);
		this.straightBullet.setVisible(false);

		this.leftBullet.setPosition(this.display.screenWidth, 2 * this.display.screenHeight / 4);
		this.leftBullet.setVisible(false);

		this.waveBullet.setPosition(1, this.display.screenHeight / 5);
		this.waveBullet.setVisible(false);

		this.spawned = false;
	}

	public final void loadImages() {
		try {
			// The sheet holds two frames side by side, so the width is doubled; with screenWidth
			// 240 it is 60 pixels, giving 30-pixel frames in createSprites.
			int w = (int) (this.display.screenWidth * 0.125D);
			w *= 2;
			int h = (int) (this.display.screenHeight * 0.046875D);
			this.bulletImage = ImageUtil
					.resize(Image.createImage("/res/item/bullet/bulletspriite.png"), w, h);
			this.leftBulletImage = ImageUtil
					.resize(Image.createImage("/res/item/bullet/bulletspriite1.png"), w, h);

			// The wave bullet shares the straight bullet's sheet.
			this.waveBulletImage = this.bulletImage;
		} catch (Exception ex) {
			System.out.println("Exce background");
		}
	}

	public final void createSprites() {
		this.straightBullet = new Sprite(this.bulletImage, this.bulletImage.getWidth() / 2, this.bulletImage.getHeight());
		this.leftBullet = new Sprite(this.leftBulletImage, this.leftBulletImage.getWidth() / 2, this.leftBulletImage.getHeight());
		this.waveBullet = new Sprite(this.waveBulletImage, this.waveBulletImage.getWidth() / 2, this.waveBulletImage.getHeight());
	}

	public final void update() {
		Random ran = new Random();
		if (!this.spawned) {
			this.pattern = ran.nextInt(3);
			this.spawned = true;
		}

		if ((this.pattern == 2) && (this.tick % 100 == 0)) {
			this.straightBullet.setVisible(true);
			this.straightBullet.setPosition(1, this.display.screenHeight / 4);
			this.straightTimer = 0;
			this.straightBullet.setFrame(0);
		}
		this.tick += 1;
		this.straightBullet.move(this.display.screenWidth / 60, 0);
		// Toggles between frames 0 and 1 each update, and holds at frame 0 while paused or after
		// game over.
		if (this.straightBullet.getFrame() > 0) {
			this.straightBullet.setFrame(0);
		} else if ((!GameCanvas.paused) && (!GameCanvas.gameOver)) {
			this.straightBullet.nextFrame();
		}

		if (this.straightBullet.getX() > this.display.canvasWidth) {
			this.straightBullet.setVisible(false);
			this.spawned = false;
			this.straightBullet.setPosition(1, this.display.screenHeight / 4);
		}

		if ((this.pattern == 0) && (this.tick % 140 == 0)) {
			this.leftBullet.setVisible(true);
			this.leftBullet.setPosition(this.display.screenWidth,
					this.display.screenHeight / 3);
			this.leftTimer = 0;

			this.leftBullet.setFrame(0);
		}
		this.tick += 1;
		this.leftBullet.move(-this.display.screenWidth / 60, 0);
		// Advances one frame on every fifth tick up to frame 3, then wraps to frame 0.
		if (this.leftBullet.getFrame() >= 3)
			this.leftBullet.setFrame(0);
		else if ((this.tick % 5 == 0) && (!GameCanvas.paused)
				&& (!GameCanvas.gameOver)) {
			this.leftBullet.nextFrame();
		}

		if (this.leftBullet.getX() + this.leftBullet.getWidth() < 0) {
			this.leftBullet.setVisible(false);
			this.spawned = false;
			this.leftBullet.setPosition(this.display.screenWidth,
					this.display.screenHeight / 3);
		}

		if ((this.pattern == 1) && (this.tick % 190 == 0)) {
			this.waveBullet.setVisible(true);
			this.waveBullet.setPosition(1, this.display.screenHeight / 2 + Resources.itemImage.getHeight());
			this.waveTimer = 0;
			this.waveBullet.setFrame(0);
		}
		this.tick += 1;
		this.waveBullet.move(this.display.screenWidth / 60, 0);
		if (this.waveBullet.getFrame() > 0) {
			this.waveBullet.setFrame(0);
		} else if ((!GameCanvas.paused) && (!GameCanvas.gameOver)) {
			this.waveBullet.nextFrame();
		}

		if (this.waveBullet.getX() > this.display.canvasWidth) {
			this.waveBullet.setVisible(false);
			this.spawned = false;

			this.waveBullet.setPosition(1, this.display.screenHeight / 2 + Resources.itemImage.getHeight());
		}
	}
}
