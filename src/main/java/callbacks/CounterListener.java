/*
 * Callback passing the cart count on each decrement or increment.
 */
package callbacks;

public interface CounterListener {
    void onDecrement(int cartCount);
    void onIncrement(int cartCount);
}
