/*
 * Subclasses Gson's TypeToken so the captured type is ChatMessageModel.
 */
package app.cache;

import app.model.ChatMessageModel;

import com.google.gson.reflect.TypeToken;

public final class ResultTypeToken extends TypeToken<ChatMessageModel> {
    
}
