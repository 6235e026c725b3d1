/*
 * Fragment for the user's cellar list, extending PublishRecyclerViewFragment.
 */
package com.norderio.fragment;

/**
 * 我的酒窖Fragment
 */
public class CellarRecycleViewFragment2 extends PublishRecyclerViewFragment {
    @Override
    protected void loadData(String fromMore) {

    }

}
