package com.norderio.ui.widget;

import butterknife.ButterKnife;

/**
 * Binder of the camera screen's base; the base binds no views of its own, so subclasses' binders
 * only chain to it.
 */
public class OpenCVCameraView$$ViewBinder<T extends OpenCVCameraView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
    }

    @Override
    public void unbind(T target) {
    }
}
