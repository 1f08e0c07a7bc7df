/*
 * Gives Gson the CalculateOrderPriceResponseModel type as a token for deserializing.
 */
package app.auth.token

import com.google.gson.reflect.TypeToken
import app.model.CalculateOrderPriceResponseModel

class ResponseTypeToken : TypeToken<CalculateOrderPriceResponseModel>()
