package app.payments.api

import app.model.AboutUsModel
import app.model.AppSettingModel
import app.model.ContactInfoModel
import app.model.SupportModel
import app.result.Result
import com.google.gson.JsonObject

/**
 * Each call suspends until the server answers and returns a Result wrapping the parsed model or a
 * failure.
 */
interface RemoteDataSource {
    suspend fun fetchCards(): Result<ContactInfoModel>
    suspend fun fetchProfile(): Result<SupportModel>
    /**
     * This is the only call here that takes input; the JSON object goes through as the caller
     * built it.
     */
    suspend fun submitOrder(jsonObject: JsonObject): Result<AppSettingModel>
    suspend fun fetchSettings(): Result<AboutUsModel>

    /**
     * The three strings are passed through unchanged; on success the Result carries a single token
     * string.
     */
    suspend fun fetchToken(str: String, str2: String, str3: String): Result<String>
}
