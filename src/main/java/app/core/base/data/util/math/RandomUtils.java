package app.core.base.data.util.math;

import java.util.Random;

public final class RandomUtils {
    private static final Random RANDOM = new Random();

    private RandomUtils() {
    }

    /** A random whole number from 0 up to, not including, bound. */
    public static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }
}
