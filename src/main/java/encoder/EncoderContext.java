package encoder;

/**
 * State of one Data Matrix high-level encoding run: the message, the read position, the codewords
 * written so far and the mode the next encoder switches to (-1 while unchanged).
 */
public final class EncoderContext {

    public final String msg;
    public final StringBuilder codewords;
    public int pos;
    public int newEncoding = -1;

    public EncoderContext(String msg) {
        this.msg = msg;
        // The length is only a starting capacity; the builder grows as needed.
        this.codewords = new StringBuilder(msg.length());
    }

    public char getCurrentChar() {
        // Throws StringIndexOutOfBoundsException once pos reaches msg.length().
        return msg.charAt(pos);
    }
}
