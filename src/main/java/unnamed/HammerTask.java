/*
 * Timer task that advances the shared static hammer sprite one frame per run.
 */
package unnamed;

import java.util.TimerTask;

final class HammerTask extends TimerTask {
	private Hammer hammer;

	public HammerTask(Hammer hammer, Hammer hammer2) {
		this.hammer = hammer2;
	}

	public final void run() {
		Hammer.hammerSprite.nextFrame();
	}
}
