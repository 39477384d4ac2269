package app.core.data.remote.util.text;

public final class Strings {

    private Strings() {
    }

    /** True when s holds at least one character that is not white space. */
    public static boolean hasText(String s) {
        return s != null && !s.trim().isEmpty();
    }
}
