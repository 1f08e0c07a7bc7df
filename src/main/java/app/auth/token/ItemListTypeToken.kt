/*
 * Wraps a nullable list of nullable cancel reasons as a Gson type token.
 */
package app.auth.token

import com.google.gson.reflect.TypeToken
import app.model.CancelReasonModel
import java.util.ArrayList

class ItemListTypeToken : TypeToken<ArrayList<CancelReasonModel?>?>()
