package telsara;

import java.util.TimerTask;

/**
 * GameCanvas's timer task: it advances the game's counters, then asks for a frame.
 */
final class RepaintTask extends TimerTask {
    private GameCanvas canvas;

    public RepaintTask(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        this.canvas.updateReadyTimer();
        this.canvas.updateStages();
        this.canvas.updateGameOver();
        this.canvas.updateLevelFinish();
        this.canvas.repaint();
    }
}
