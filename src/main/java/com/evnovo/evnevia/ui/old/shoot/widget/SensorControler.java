/*
 * Turns accelerometer samples into focus requests. onStart resets state and registers this
 * listener, each sample is compared with the previous one, and onFocus fires once the device has
 * been still for over 500 ms after moving. All callers share one static instance, and
 * lockFocus/unlockFocus gate requests around a focus in progress.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer while the camera screen is open: once the phone has moved and then
 * held still for half a second, it asks for a focus. lockFocus holds further requests until the
 * running focus ends (unlockFocus).
 */
public class SensorControler implements SensorEventListener {

    private static final int DELAY_STATIC_MS = 500;
    private static final double MOVE_THRESHOLD = 1.4;

    /**
     * Single instance, built with the application context so it holds no Activity.
     */
    private static SensorControler mInstance;
    private final SensorManager mSensorManager;
    private final Sensor mSensor;
    private float mX, mY, mZ;
    private boolean hasLast;
    private boolean isMoved;
    private long lastStaticStamp;
    private boolean isFocusLocked;
    private CameraFocusListener mCameraFocusListener;

    private SensorControler(Context context) {
        mSensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public static SensorControler getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SensorControler(context);
        }
        return mInstance;
    }

    public void setCameraFocusListener(CameraFocusListener listener) {
        mCameraFocusListener = listener;
    }

    public void onStart() {
        hasLast = false;
        // Starting as moved means the first still period after opening triggers a focus without
        // the phone being moved.
        isMoved = true;
        isFocusLocked = false;
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void onStop() {
        mSensorManager.unregisterListener(this, mSensor);
    }

    public void lockFocus() {
        isFocusLocked = true;
    }

    public void unlockFocus() {
        isFocusLocked = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        long now = System.currentTimeMillis();
        if (hasLast) {
            // Euclidean distance between successive samples; e.g. going from (0,0,9.8) to
            // (1,1,9.8) gives about 1.41, just above 1.4, so it counts as movement and restarts
            // the still timer.
            double delta = Math.sqrt((x - mX) * (x - mX) + (y - mY) * (y - mY) + (z - mZ) * (z - mZ));
            if (delta > MOVE_THRESHOLD) {
                isMoved = true;
                lastStaticStamp = now;
            } else if (isMoved && now - lastStaticStamp > DELAY_STATIC_MS && !isFocusLocked) {
                isMoved = false;
                if (mCameraFocusListener != null) {
                    mCameraFocusListener.onFocus();
                }
            }
        } else {
            // The first sample only sets the baseline, since no delta exists yet.
            lastStaticStamp = now;
            hasLast = true;
        }
        mX = x;
        mY = y;
        mZ = z;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface CameraFocusListener {
        void onFocus();
    }
}
