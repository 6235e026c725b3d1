/*
 * Runs a Rebound spring towards endValue, forwards each frame's current value to the listener, and
 * destroys the spring once it comes to rest. One SpringSystem is made on the first call and reused
 * by later ones, while each call gets its own spring.
 */
package com.norderio.utils;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

/**
 * Spring animations (Rebound): a value that springs from 0 to an end value, reported frame by
 * frame.
 */
public class SpringHelper {
    public interface IUpdateListener {
        void onStart();

        void onUpdate(float value);

        void onEnd();
    }

    /** A listener that needs only onUpdate. */
    public abstract static class SimpleListener implements IUpdateListener {
        @Override
        public void onStart() {
        }

        @Override
        public void onEnd() {
        }
    }

    private static SpringSystem sSystem;

    public static void start(float endValue, final IUpdateListener listener) {
        if (sSystem == null) {
            sSystem = SpringSystem.create();
        }
        Spring spring = sSystem.createSpring();
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring s) {
                listener.onUpdate((float) s.getCurrentValue());
            }

            @Override
            public void onSpringAtRest(Spring s) {
                // Destroying first takes the spring out of the system before the listener hears
                // the end.
                s.destroy();
                listener.onEnd();
            }
        });
        // Called before setEndValue, so onStart comes before any onUpdate.
        listener.onStart();
        spring.setEndValue(endValue);
    }
}
