/*
 * Gives Gson a nullable CalculateOrderPriceResponseModel type token for deserializing results.
 */
package app.auth.token

import com.google.gson.reflect.TypeToken
import app.model.CalculateOrderPriceResponseModel

class ResultTypeToken : TypeToken<CalculateOrderPriceResponseModel?>()
