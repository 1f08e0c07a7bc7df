package yc;

/** Byte matrix of the QR encoder that R8 renamed: cells as rows of bytes, its width and height. */
public final class b_2 {
    public final byte[][] a;
    public final int b;
    public final int c;

    public b_2(int width, int height) {
        // a has one row per unit of height, and each row holds width bytes, so cells are read as
        // a[y][x].
        this.a = new byte[height][width];
        this.b = width;
        this.c = height;
    }
}
