package com.evnovo.evnevia.widget.effect;

/** Told how the bubble animations of a cooking phase go. */
public interface PhaseListener {
    void onStart();

    void onUpdate();

    /** A bubble layer (by index) starts a round. */
    void onEffectStart(int bubble);

    void onEffectEnd(int bubble);

    void onFinish();
}
