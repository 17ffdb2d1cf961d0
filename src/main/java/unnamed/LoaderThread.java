/*
 * Runs Loader.load on its own thread, discarding any exception it throws.
 */
package unnamed;

final class LoaderThread extends Thread {
	private final Loader target;

	LoaderThread(Loader target) {
		this.target = target;
	}

	public final void run() {
		try {
			Loader.load(this.target);
		} catch (Exception e) {
		}
	}
}
