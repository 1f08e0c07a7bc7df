/*
 * Callback that receives a status string through onMessage.
 */
package callbacks;

public interface MessageListener {
    void onMessage(String status);
}
