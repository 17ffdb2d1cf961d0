/*
 * Mirror of the left-moving swarm: a timer shifts every coin right by 7 pixels every 100 ms and
 * rerolls a coin once its x passes the width minus one eighteenth of the coin image width. reset
 * must follow create and precede startTimer, since move and paint read the arrays and the sprite,
 * and reset sizes the arrays from GameCanvas.coinCount. paint draws coin 0 only.
 */
package unnamed;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import telsara.GameCanvas;
import telsara.ScreenSize;

public final class SwarmRight {
	private Timer timer;
	private int height;
	public Sprite sprite;
	private int[] yPositions;
	public int[] xPositions;
	private int speed = 7;
	private int width = ScreenSize.width;
	private int[] frameSequence = new int[] {0,1,2,3,4,5,6, 7};
	
	public SwarmRight() {
		this.height = ScreenSize.height;
	}
	
	public final void create(int x, int y) {
		this.sprite = new Sprite(GameCanvas.coinImage,x,y);
		this.sprite.setFrameSequence(this.frameSequence);
	}
	
	public final void reset() {
		this.xPositions = new int[GameCanvas.coinCount];
		this.yPositions = new int[GameCanvas.coinCount];
		this.generateX(this.xPositions);
		this.generateY(this.yPositions);
		// Coin 0 starts left of the screen by the screen width less two coin widths.
		this.xPositions[0] = -this.width + 2 * GameCanvas.coinImage.getWidth();
	}

	private void generateY(int[] p) {

		int min = this.height / 5 + GameCanvas.coinImage.getHeight();
		int max = this.height - 50 + GameCanvas.laneHeight - GameCanvas.coinImage.getHeight();
		int oldMax = min;
		int newMax = this.height / 5 - GameCanvas.laneHeight;
		int upper = max + GameCanvas.coinImage.getHeight();
		int val = 0;
		
		//randomize the Yposition of the coin
		int count = 0;
		boolean running = true;
		boolean same = false;
		
		while(running) {
			// The first draw spans min to upper, where upper equals height - 50 + laneHeight. Each
			// accepted value moves the lower bound to the old upper and adds newMax to upper, and
			// values already present, including the zeros of unfilled slots, are rerolled.
			val = randomInRange(oldMax, upper);
			for(int i = 0; i < p.length; i++) {
				if(p[i] == val) {
					same = true;
					break;
				}
			}
			if(same) {
				same = false;
				continue;
			} else {
				p[count] = val;
				count++;
				oldMax = upper;
				upper += newMax;
			}
			
			if(count > p.length-1) {
				running = false;
			}
		} 
	}
	
	private void generateX(int[] p) {

		// With width 240 the range is -120 up to 29, so new coins start off the left edge or in
		// the left part of the screen.
		int min = 0 - this.width / 2;
		int max = this.width / 8;
		int val = 0;
		
		//randomize the Xposition of the coin
		int count = 0;
		boolean running = true;
		boolean same = false;
		
		while(running) {
			val = randomInRange(min, max);
			for(int i = 0; i < p.length; i++) {
				if(p[i] == val) {
					same = true;
					break;
				}
			}
			if(same) {
				same = false;
				continue;
			} else {
				p[count] = val;
				count++;

			}
			
			if(count > p.length-1) {
				running = false;
			}
		} 
	}

	// random value from min (inclusive) up to max (exclusive)
	private static int randomInRange(int min, int max) {
		Random random = new Random();
		// Equal bounds throw ArithmeticException.
		return min + Math.abs(random.nextInt()) % (max - min);
	}
	
	public final void paint(Graphics g) {
		this.sprite.setPosition(xPositions[0], yPositions[0]);
		this.sprite.paint(g);
	}
	
	public final void startTimer() {
		if (this.timer == null) {
			this.timer = new Timer();
			this.timer.schedule(new SwarmRightTask(this, this), 100L, 100L);
		}
	}

	final void move() {
		if (GameCanvas.running) {
			for (int i=0; i < GameCanvas.coinCount; i++) {
				this.xPositions[i] += this.speed;
				
				if(this.xPositions[i] > this.width - GameCanvas.coinImage.getWidth() / 18) {
					int[] temp = new int[1];
					this.generateY(temp);
					yPositions[i] = temp[0];
					this.generateX(temp);
					xPositions[i] = temp[0];
				}
			}
		}
	}
}
