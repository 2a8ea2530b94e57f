// Stand-in for Pictor's MimeType (com.zdww.pictor; an image picker that is not served): the kinds
// of file a pick may return, each with its MIME name and file extensions.
package com.zdww.pictor;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png");

    private final String mimeTypeName;
    private final String[] extensions;

    MimeType(String mimeTypeName, String... extensions) {
        this.mimeTypeName = mimeTypeName;
        this.extensions = extensions;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }

    static MimeType forName(String name) {
        for (MimeType t : values()) {
            if (t.mimeTypeName.equals(name)) return t;
        }
        return null;
    }

    boolean matchesPath(String path) {
        if (path == null) return false;
        String lower = path.toLowerCase(Locale.ROOT);
        for (String ext : extensions) {
            if (lower.endsWith("." + ext)) return true;
        }
        return false;
    }
}
