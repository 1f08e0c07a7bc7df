package encoder;

/**
 * One Data Matrix encodation mode (the library's own interface is package-private).
 */
public interface Encoder {

    /**
     * Reads from context.pos and appends to context.codewords. A change of mode goes through
     * context.newEncoding.
     */
    void encode(EncoderContext context);
}
