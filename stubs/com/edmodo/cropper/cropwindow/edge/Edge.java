// Replacement for the Edge enum of the variant of Edmodo's cropper that the app calls
// (com.edmodo.cropper). The served com.edmodo:cropper:1.0.1 lacks the members the camera code calls
// (image path, isMove, overlay show/hide, simulateTouch, OnMoveListener), so the code's own variant
// is written here from its callers.
// The four edges of the crop window, in the crop view's coordinates (one crop window at a time).
package com.edmodo.cropper.cropwindow.edge;

public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    private float coordinate;

    public float getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }
}
