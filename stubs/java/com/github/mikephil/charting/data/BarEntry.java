// Stand-in for MPAndroidChart's BarEntry (com.github.PhilJay:MPAndroidChart v3; only on JitPack,
// not served): one bar, its position x and its height y.
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float x;
    private final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
