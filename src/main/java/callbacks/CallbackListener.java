/*
 * Callback that receives a ChatMessageModel on each state update.
 */
package callbacks;

import app.model.ChatMessageModel;

public interface CallbackListener {
    void onStateUpdate(ChatMessageModel message);
}
