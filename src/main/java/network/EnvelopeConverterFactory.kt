/*
 * Unwraps every response body of the API interfaces. The whole body is parsed as a JSON object and
 * its code is checked against ApiResponse.SUCCESS. Only after that check does Gson map "data" to
 * the method's declared type. The factory returns a converter for any type, so Retrofit never
 * passes response bodies on to a later factory.
 */
package network

import com.garrovia.chat.common.http.entity.ApiResponse
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads the server's envelope {"code", "msg", "data"}: on success the API method gets "data" as
 * its declared type; any other code is thrown as [ApiException].
 */
class EnvelopeConverterFactory(private val gson: Gson) : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = Converter<ResponseBody, Any?> { body ->
        body.use {
            val root = JsonParser.parseString(it.string()).asJsonObject
            // A missing or JSON-null code becomes ApiResponse.PARSE_ERROR and meets the same
            // SUCCESS check. A code that is not a number makes asInt throw.
            val code = root.get("code")?.takeIf { c -> !c.isJsonNull }?.asInt ?: ApiResponse.PARSE_ERROR
            val msg = root.get("msg")?.takeIf { m -> !m.isJsonNull }?.asString
            // Example: {"code":401,"msg":null}, with 401 not being SUCCESS, throws an ApiException
            // whose message reads "401 null".
            if (code != ApiResponse.SUCCESS) throw ApiException(code, msg)
            val data = root.get("data")
            // A missing or null "data" yields null even on success. Otherwise the declared type,
            // such as List<RewardListResponse>, tells Gson what to build.
            if (data == null || data.isJsonNull) null else gson.fromJson<Any?>(data, type)
        }
    }
}
