/*
 * Timer task that animates the swarm sprite one frame and then moves the coins.
 */
package unnamed;

import java.util.TimerTask;

final class SwarmRightTask extends TimerTask {
	private SwarmRight swarm;

	public SwarmRightTask(SwarmRight swarmRight, SwarmRight swarm) {
		this.swarm = swarm;
	}

	public final void run() {
		this.swarm.sprite.nextFrame();
		this.swarm.move();
	}
}
