package com.raldenex;

/** Attribute sets read by custom views that have no declared attributes of their own. */
public final class StyleableAttrs {
    public static final class styleable {
        public static final int[] ViewPagerIndicator = {};
    }
}
