package com.belmeVex.com;

/** ButterKnife's shared tap gate, opened again (a test that ended right after a tap leaves it shut). */
final class Taps {

    private Taps() {
    }

    static void enable() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
