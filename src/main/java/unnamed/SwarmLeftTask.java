/*
 * Timer task that advances the swarm sprite's frame and then calls move.
 */
package unnamed;

import java.util.TimerTask;

final class SwarmLeftTask extends TimerTask {
	private SwarmLeft swarm;

	public SwarmLeftTask(SwarmLeft swarmleft, SwarmLeft swarm) {
		this.swarm = swarm;
	}

	public final void run() {
		this.swarm.sprite.nextFrame();
		this.swarm.move();
	}
}
