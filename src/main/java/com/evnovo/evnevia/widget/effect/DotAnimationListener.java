package com.evnovo.evnevia.widget.effect;

/** Told when the rolling dots have moved. */
public interface DotAnimationListener {
    void onUpdate();
}
