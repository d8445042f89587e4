package com.brirator.core.common.util;

/**
 * Tries until judge() holds: each try calls prepare(tryCount) then judge(); true calls win() and
 * stops, false waits interval ms on the main thread and tries again, and after maxTries failed
 * tries calls lose().
 */
public abstract class Judger implements Runnable {
    private final boolean delayFirstTry;
    private final long interval;
    private final int maxTries;
    private final boolean loseOnEveryFailedTry;
    private int tryCount;

    /**
     * @param delayFirstTry        true waits interval before the first try too
     * @param loseOnEveryFailedTry true calls lose() after every failed try, not only the last
     */
    public Judger(boolean delayFirstTry, long interval, int maxTries, boolean loseOnEveryFailedTry) {
        this.delayFirstTry = delayFirstTry;
        this.interval = interval;
        this.maxTries = maxTries;
        this.loseOnEveryFailedTry = loseOnEveryFailedTry;
    }

    public abstract void prepare(int tryCount);

    public abstract boolean judge();

    public abstract void win();

    public abstract void lose();

    public void start() {
        tryCount = 0;
        if (delayFirstTry) {
            RunnableHandler.postDelayed(this, interval);
        } else {
            run();
        }
    }

    @Override
    public void run() {
        prepare(++tryCount);
        if (judge()) {
            win();
        } else if (tryCount < maxTries) {
            if (loseOnEveryFailedTry) {
                lose();
            }
            RunnableHandler.postDelayed(this, interval);
        } else {
            lose();
        }
    }
}
