package app.core

import okhttp3.RequestBody
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl

/**
 * The request being built from one interface call: each parameter binder (MediaHelpers.bind) adds
 * its value here, as a query parameter, form field, header, tag ([sink], keyed by class) or [body].
 */
class Writer2(baseUrl: HttpUrl) {
    @JvmField val url: HttpUrl.Builder = baseUrl.newBuilder()
    @JvmField val headers: Headers.Builder = Headers.Builder()
    @JvmField val form: FormBody.Builder = FormBody.Builder()
    @JvmField val sink: MutableMap<Class<*>, Any?> = LinkedHashMap()
    @JvmField var body: RequestBody? = null

    /** A query parameter given by name alone (value null). */
    fun addParam(name: String, value: String?, encoded: Boolean) = addQueryParam(name, value, encoded)

    fun addQueryParam(name: String, value: String?, encoded: Boolean) {
        if (encoded) url.addEncodedQueryParameter(name, value) else url.addQueryParameter(name, value)
    }

    fun addFormField(name: String, value: String, encoded: Boolean) {
        if (encoded) form.addEncoded(name, value) else form.add(name, value)
    }

    /** [allowUnsafeNonAscii] lets header values carry characters outside ASCII. */
    fun addHeader(name: String, value: String, allowUnsafeNonAscii: Boolean) {
        if (allowUnsafeNonAscii) headers.addUnsafeNonAscii(name, value) else headers.add(name, value)
    }
}
