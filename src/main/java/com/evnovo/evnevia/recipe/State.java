package com.evnovo.evnevia.recipe;

/**
 * Sale state of a rice in the rice library: a stopped rice can no longer be added by scanning.
 */
public enum State {
    NORMAL(1), STOP(2);

    private final Integer index;

    State(int index) {
        this.index = index;
    }

    public Integer getIndex() {
        return index;
    }
}
