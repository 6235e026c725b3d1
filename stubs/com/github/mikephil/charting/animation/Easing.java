// Stand-in for MPAndroidChart's Easing (com.github.mikephil.charting.animation), which no registry
// serves: the easing curves the app animates its charts with.
package com.github.mikephil.charting.animation;

public class Easing {

	public enum EasingOption {
		EaseInOutQuad, EaseInCubic;

		/** The eased value of t (0..1). */
		public float get(float t) {
			if (this == EaseInCubic) {
				return t * t * t;
			}
			return t < 0.5f ? 2 * t * t : -1 + (4 - 2 * t) * t;
		}
	}
}
