package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import telsara.ImageUtil;
import telsara.Resources;
import telsara.ScreenSize;
import telsara.Telsara;

/**
 * Loading screen. Its LoaderThread measures the screen and loads the shared images, then hands on
 * to the menu.
 */
public final class Loader extends Canvas {
	private Telsara midlet;

	public Loader(Telsara midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		new LoaderThread(this).start();
	}

	protected final void paint(Graphics g) {
		g.setColor(25, 25, 25);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(255, 255, 255);
		g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
	}

	static void load(Loader target) throws IOException {
		ScreenSize.width = target.getWidth();
		ScreenSize.height = target.getHeight();
		// Both banners are the ad image at screen width x 50.
		Resources.topAdImage = ImageUtil.resize(Image.createImage("/res/add.png"), ScreenSize.width, 50);
		Resources.bottomAdImage = Resources.topAdImage;
		Resources.itemImage = Image.createImage("/res/item.png");
		ImageUtil.backButtonImage = Image.createImage("/res/back.png");
		target.midlet.showMenu();
	}
}
