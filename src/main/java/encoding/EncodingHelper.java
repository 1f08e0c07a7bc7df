/*
 * Picks the next Data Matrix encodation mode by estimating, character by character, the codeword
 * cost of each of the six modes and returning the cheapest. lookAheadMode keeps fractional counts
 * for each mode. findMinimums rounds those counts up and marks every mode tied at the lowest
 * count. The predicates classify each character as native, extended or other for each mode.
 */
package encoding;

import java.util.Arrays;

/**
 * Character classes and the look-ahead test of Data Matrix high-level encoding (ISO/IEC 16022
 * annex P). Modes: 0 ASCII, 1 C40, 2 TEXT, 3 X12, 4 EDIFACT, 5 BASE 256.
 */
public final class EncodingHelper {

    private EncodingHelper() {
    }

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    public static boolean isExtendedAscii(char ch) {
        // Characters 128 to 255 get the highest per-character cost in every mode in lookAheadMode.
        return ch >= 128 && ch <= 255;
    }

    private static boolean isNativeC40(char ch) {
        return ch == ' ' || isDigit(ch) || (ch >= 'A' && ch <= 'Z');
    }

    private static boolean isNativeText(char ch) {
        return ch == ' ' || isDigit(ch) || (ch >= 'a' && ch <= 'z');
    }

    private static boolean isX12TermSep(char ch) {
        return ch == '\r' || ch == '*' || ch == '>';
    }

    private static boolean isNativeX12(char ch) {
        return isX12TermSep(ch) || isNativeC40(ch);
    }

    private static boolean isNativeEdifact(char ch) {
        return ch >= ' ' && ch <= '^';
    }

    /** Returns the mode that encodes the message from startPos in the fewest codewords. */
    public static int lookAheadMode(CharSequence msg, int startPos, int currentMode) {
        if (startPos >= msg.length()) return currentMode;
        float[] counts;
        if (currentMode == 0) {
            // Start costs: the current mode begins at 0, and every other mode begins one or two
            // codewords higher, with BASE 256 a quarter above that.
            counts = new float[]{0, 1, 1, 1, 1, 1.25f};
        } else {
            counts = new float[]{1, 2, 2, 2, 2, 2.25f};
            counts[currentMode] = 0;
        }
        int processed = 0;
        int[] ints = new int[6];
        byte[] mins = new byte[6];
        while (true) {
            // At the end of the message, ASCII wins any tie that includes it. Otherwise a sole
            // minimum of BASE 256, EDIFACT, TEXT or X12 is taken, checked in that order, and every
            // other case falls to C40.
            if (startPos + processed == msg.length()) {
                int min = findMinimums(counts, ints, mins);
                int minCount = mins[0] + mins[1] + mins[2] + mins[3] + mins[4] + mins[5];
                if (ints[0] == min) return 0;
                if (minCount == 1 && mins[5] > 0) return 5;
                if (minCount == 1 && mins[4] > 0) return 4;
                if (minCount == 1 && mins[2] > 0) return 2;
                if (minCount == 1 && mins[3] > 0) return 3;
                return 1;
            }
            char c = msg.charAt(startPos + processed);
            processed++;
            boolean ext = isExtendedAscii(c);
            if (isDigit(c)) {
                counts[0] += 0.5f;
            } else {
                // A digit costs half a codeword because ASCII packs digit pairs; any other
                // character first rounds up a pending half. For example, "1A" gives 0.5, then
                // ceil(0.5) + 1 = 2.
                counts[0] = (float) Math.ceil(counts[0]) + (ext ? 2 : 1);
            }
            counts[1] += isNativeC40(c) ? 2f / 3 : ext ? 8f / 3 : 4f / 3;
            counts[2] += isNativeText(c) ? 2f / 3 : ext ? 8f / 3 : 4f / 3;
            counts[3] += isNativeX12(c) ? 2f / 3 : ext ? 13f / 3 : 10f / 3;
            counts[4] += isNativeEdifact(c) ? 3f / 4 : ext ? 17f / 4 : 13f / 4;
            counts[5] += 1;
            // Decisions start after four characters. For example, "1234" starting from ASCII
            // rounds to ASCII 2, C40, TEXT, X12 and EDIFACT 4, and BASE 256 6, so ASCII is
            // returned.
            if (processed >= 4) {
                findMinimums(counts, ints, mins);
                int minCount = mins[0] + mins[1] + mins[2] + mins[3] + mins[4] + mins[5];
                if (ints[0] < ints[5] && ints[0] < ints[1] && ints[0] < ints[2] && ints[0] < ints[3]
                        && ints[0] < ints[4]) return 0;
                if (ints[5] < ints[0] || mins[1] + mins[2] + mins[3] + mins[4] == 0) return 5;
                if (minCount == 1 && mins[4] > 0) return 4;
                if (minCount == 1 && mins[2] > 0) return 2;
                if (minCount == 1 && mins[3] > 0) return 3;
                // C40 wins only with a margin of one codeword over ASCII, BASE 256, EDIFACT and
                // TEXT. On a tie with X12, a scan from startPos + processed + 1 returns X12 if a
                // terminator or separator comes before any non-X12 character. If no rule fires,
                // the loop reads another character.
                if (ints[1] + 1 < ints[0] && ints[1] + 1 < ints[5] && ints[1] + 1 < ints[4]
                        && ints[1] + 1 < ints[2]) {
                    if (ints[1] < ints[3]) return 1;
                    if (ints[1] == ints[3]) {
                        for (int p = startPos + processed + 1; p < msg.length(); p++) {
                            char tc = msg.charAt(p);
                            if (isX12TermSep(tc)) return 3;
                            if (!isNativeX12(tc)) break;
                        }
                        return 1;
                    }
                }
            }
        }
    }

    private static int findMinimums(float[] counts, int[] ints, byte[] mins) {
        Arrays.fill(mins, (byte) 0);
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < 6; i++) {
            ints[i] = (int) Math.ceil(counts[i]);
            if (min > ints[i]) {
                min = ints[i];
                Arrays.fill(mins, (byte) 0);
            }
            if (min == ints[i]) mins[i]++;
        }
        return min;
    }
}
