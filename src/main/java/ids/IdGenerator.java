package ids;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Provides utility methods to generate ids.
 */
public final class IdGenerator {

    public static String lastTimestamp;
    /**
     * 64 symbols, so each character carries six bits. For example, encode(63) is "_" and
     * encode(64) is "10".
     */
    public static char[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();
    public static int radix = alphabet.length;
    public static int sequence = 0;
    public static Map<Character, Integer> charValues = new HashMap<Character, Integer>(radix);

    static {
        for (int i = 0; i < radix; ++i) {
            charValues.put(alphabet[i], i);
        }
    }

    /**
     * Encodes a non-negative value in base {@code radix} using the characters of {@code alphabet}.
     */
    public static String encode(long value) {
        StringBuilder builder = new StringBuilder();
        do {
            // Digits come out least significant first and are inserted at the front. The do-while
            // makes 0 encode as "0".
            builder.insert(0, alphabet[(int) (value % radix)]);
            value /= (long) radix;
        } while (value > 0);

        return builder.toString();
    }

    /**
     * Returns the current time encoded with {@link #encode(long)}. Further calls within the
     * same millisecond append "." and a running sequence number to keep the ids distinct.
     */
    public static String next() {
        String timestamp = encode(new Date().getTime());
        if (!timestamp.equals(lastTimestamp)) {
            sequence = 0;
            lastTimestamp = timestamp;
            return timestamp;
        }


        // Within one millisecond the first call returns the bare timestamp, the second "<ts>.0"
        // and the third "<ts>.1".
        return new StringBuilder(timestamp).append(".").append(encode(sequence++)).toString();
    }
}
