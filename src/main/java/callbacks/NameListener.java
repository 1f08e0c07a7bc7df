/*
 * Callback that receives the changed name as a string.
 */
package callbacks;

public interface NameListener {
    void onNameChanged(String name);
}
