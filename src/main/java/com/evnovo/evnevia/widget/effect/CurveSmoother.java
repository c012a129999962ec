package com.evnovo.evnevia.widget.effect;

/**
 * Doubles the points of a curve given as x,y pairs: after each point it puts the point halfway to
 * the next one (after the last point, the last point again), so line segments between them round
 * off the corners.
 */
public class CurveSmoother {

    /**
     * @param in    x,y pairs
     * @param count the number of floats of in to use
     * @param out   receives 2 * count floats
     */
    public void smooth(float[] in, int count, float[] out) {
        int points = count / 2;
        for (int i = 0; i < points; i++) {
            float x = in[2 * i];
            float y = in[2 * i + 1];
            float nx = i + 1 < points ? in[2 * i + 2] : x;
            float ny = i + 1 < points ? in[2 * i + 3] : y;
            out[4 * i] = x;
            out[4 * i + 1] = y;
            out[4 * i + 2] = (x + nx) / 2;
            out[4 * i + 3] = (y + ny) / 2;
        }
    }
}
