/*
 * Scales the moon image to the screen once and draws it flush with the right edge, one seventh of
 * the way down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import telsara.GameCanvas;
import telsara.ImageUtil;

public final class MoonBackground {
	private GameCanvas display;
	private Image moonImage;
	
	public MoonBackground(GameCanvas display) {
		this.display = display;
	}
	
	public final void loadImage() {
		try {
			int w = (int) (this.display.screenWidth * 0.4791666D);
			int h = (int) (this.display.screenHeight * 0.35625D);
			this.moonImage = ImageUtil.resize(Image.createImage("/res/item/decorator/moon.png"), w, h);
		} catch (Exception ex) {
			System.out.println("Exce background");
		}
	}
	
	/**
	 * Needs loadImage to have set moonImage first, since its width is read here.
	 */
	public final void paint(Graphics g) {
		g.drawImage(moonImage, this.display.screenWidth - this.moonImage.getWidth(), this.display.screenHeight / 7, Graphics.TOP | Graphics.LEFT);
	}
}
