/*
 * Single-method interface for anything that can be asked to refresh.
 */
package callbacks;

public interface Refreshable {
    void refresh();
}
