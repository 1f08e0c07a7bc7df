package xi;

/**
 * Callback of the orders-history endless scroll (zi.EndlessScrollListener): c() asks the screen
 * for the next page.
 */
public interface b_2 {
    void c();
}
