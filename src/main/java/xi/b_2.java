package xi;

/**
 * Callback of the endless scroll of a list (zi.EndlessScrollListener): c() asks the screen
 * for the next page.
 */
public interface b_2 {
    /**
     * Posted to the main loop by EndlessScrollListener, so it always runs on the main thread.
     */
    void c();
}
