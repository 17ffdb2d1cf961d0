/*
 * Keeps a row of coin positions that a timer shifts left by 7 pixels every 100 ms, rerolling a
 * coin's x and y once it has left the screen. reset must run after create and before startTimer,
 * because move and paint read the arrays and the sprite, and reset sizes the arrays from
 * GameCanvas.coinCount. Only coin 0 is drawn by paint.
 */
package unnamed;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import telsara.GameCanvas;
import telsara.ScreenSize;

public final class SwarmLeft {
	private Timer timer;
	private int height;
	public Sprite sprite;
	private int[] yPositions;
	public int[] xPositions;
	private int speed = 7;
	private int width = ScreenSize.width;
	private int[] frameSequence = new int[] {0,1,2,3,4,5,6, 7};
	
	public SwarmLeft() {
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
		this.xPositions[0] = this.width;
	}

	/**
	 * Values already in the array are rerolled, including the zeros of unfilled slots, so 0 is
	 * never stored; after each accepted value the window slides up, with min taking the old max
	 * and max growing by newMax.
	 */
	private void generateY(int[] p) {

		int min = this.height / 5;
		int newMax = this.height / 5 - 50 + GameCanvas.laneHeight - GameCanvas.coinImage.getHeight();
		int max = newMax - GameCanvas.coinImage.getHeight();
		int val = 0;
		
		//randomize the Yposition of the coin
		int count = 0;
		boolean running = true;
		boolean same = false;
		
		while(running) {
			val = randomInRange(min, max + 1);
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
				min = max;
				max += newMax;
			}
			
			if(count > p.length-1) {
				running = false;
			}
		} 
	}
	
	private void generateX(int[] p) {

		// Because min is above max, the non-negative remainder in randomInRange gives values from
		// width up to width + 2*width/3; with width 240 that is 240 to 399, beyond the right edge.
		int min = this.width;
		int max = this.width / 3;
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
		// Equal bounds divide by zero and throw ArithmeticException.
		return min + Math.abs(random.nextInt()) % (max - min);
	}
	
	public final void paint(Graphics g) {
		this.sprite.setPosition(xPositions[0], yPositions[0]);
		this.sprite.paint(g);
	}
	
	public final void startTimer() {
		if (this.timer == null) {
			this.timer = new Timer();
			this.timer.schedule(new SwarmLeftTask(this, this), 100L, 100L);
		}
	}

	final void move() {
		if (GameCanvas.running) {
			for (int i=0; i < GameCanvas.coinCount; i++) {
				this.xPositions[i] -= this.speed;
				
				if(this.xPositions[i] + GameCanvas.coinImage.getWidth() < 0) {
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
