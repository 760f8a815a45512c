package unnamed;

import java.util.TimeZone;

public class DayUtils {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Days since the epoch in the local time zone: equal within a local day, one more the next.
     */
    public static int julianDay(long millis) {
        // The offset is taken at that instant, so summer time counts; floorDiv puts -1 ms in day
        // -1, not 0.
        long local = millis + TimeZone.getDefault().getOffset(millis);
        return (int) Math.floorDiv(local, DAY_MILLIS);
    }
}
