/*
 * Callback that receives an entered code as a string.
 */
package callbacks;

public interface CodeListener {
    void onCodeEntered(String code);
}
