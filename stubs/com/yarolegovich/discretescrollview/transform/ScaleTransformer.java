// Stand-in for DiscreteScrollView's ScaleTransformer (com.yarolegovich.discretescrollview.transform),
// which no registry serves: scales each item by its distance from the centre, maxScale for the
// centred item down to minScale for items one item-width or more away.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer {

	private float mMaxScale = 1f;
	private float mMinScale = 0.8f;

	/** position: the item's distance from the centre in item widths, negative to the left. */
	public void transformItem(View item, float position) {
		item.setPivotX(item.getWidth() / 2f);
		item.setPivotY(item.getHeight() / 2f);
		float closeness = 1f - Math.min(1f, Math.abs(position));
		float scale = mMinScale + (mMaxScale - mMinScale) * closeness;
		item.setScaleX(scale);
		item.setScaleY(scale);
	}

	public static class Builder {
		private final ScaleTransformer mTransformer = new ScaleTransformer();

		public Builder setMaxScale(float scale) {
			mTransformer.mMaxScale = scale;
			return this;
		}

		public Builder setMinScale(float scale) {
			mTransformer.mMinScale = scale;
			return this;
		}

		/** Only the centre exists as a pivot here. */
		public Builder setPivotX(Pivot.X pivot) {
			return this;
		}

		public Builder setPivotY(Pivot.Y pivot) {
			return this;
		}

		public ScaleTransformer build() {
			return mTransformer;
		}
	}
}
