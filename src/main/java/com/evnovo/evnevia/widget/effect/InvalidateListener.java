package com.evnovo.evnevia.widget.effect;

/** Told when an animation has a new frame to draw. */
public interface InvalidateListener {
    void onUpdate();
}
