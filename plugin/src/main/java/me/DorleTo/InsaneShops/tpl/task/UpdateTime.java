package me.DorleTo.InsaneShops.tpl.task;

/**
 * The periods at which an UpdateEvent is fired, in ticks.
 */
public enum UpdateTime {

    FASTER(2),
    FAST(10),
    SEC(20),
    SLOWER(200);

    private final int ticks;

    UpdateTime(int ticks) {
        this.ticks = ticks;
    }

    public int getTicks() {
        return ticks;
    }
}
