package com.belmeVex.com.mvp.model.data;

/**
 * A point on the screen in pixels, measured from the top-left corner. Callers pass whole pixels
 * and cast the values back to int when they place a window.
 */
public class Location {

    private float x;
    private float y;

    public Location(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "Location{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }
}
