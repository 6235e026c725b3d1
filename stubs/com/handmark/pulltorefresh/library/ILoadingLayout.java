// Stand-in for Android-PullToRefresh's ILoadingLayout (com.handmark.pulltorefresh.library), which
// no registry serves: the texts a pull-to-refresh view shows while pulled, past the release point
// and while refreshing.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
	void setPullLabel(CharSequence pullLabel);

	void setReleaseLabel(CharSequence releaseLabel);

	void setRefreshingLabel(CharSequence refreshingLabel);
}
