/*
 * Sends one HTTPS request and turns its response into a FetchResponse. fetch runs onStart, then
 * calls execute, which opens the connection and applies the timeouts, the optional socket factory
 * and the headers. For the body-carrying method, execute connects and reads the server
 * certificates before asking the body provider for bytes. The provider builds JSON from the
 * request and those certificates, passes it to settings.onJson and encrypts it when a cipher is
 * set. Response bytes are decrypted by the same cipher when present, and failures caught here end
 * as FetchResponse(null).
 */
package com.zalmeza.android.fpjs_pro_internal

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

import org.json.JSONObject

/**
 * A null cipher means bytes travel unencrypted both ways; a null socketFactory leaves the
 * connection's default factory in place.
 */
internal class HttpTransport(
    private val settings: JsonCallback,
    private val cipher: CipherStep?,
    private val socketFactory: SSLSocketFactory?,
) : Transport {
    override fun fetch(
        request: FetchRequest,
        connectTimeout: Int?,
        readTimeout: Int?,
        onStart: () -> Unit,
        onEnd: () -> Unit,
    ): FetchResponse {
        // onEnd below still runs when execute throws, because runCatching catches the exception
        // first.
        onStart.invoke()
        val rawBodyResult = kotlin.runCatching {
            execute(
                url = request.url,
                method = request.method,
                headers = request.headers,
                bodyContentProvider = { savedCertificates ->
                    val raw = request.bodyParams(savedCertificates)
                    val json = JSONObject(raw)

                    settings.onJson(json)

                    json
                        .toString()
                        .toByteArray()
                        .let {
                            // Without a cipher the plain JSON bytes are sent unchanged.
                            cipher?.encrypt(it) ?: it
                        }
                },
                connectTimeout = connectTimeout,
                readTimeout = readTimeout,
            )
        }.getOrResult()

        onEnd.invoke()

        return when (rawBodyResult) {
            is MeasurementState.Success -> {
                // The non-OK flag is ignored, so an error body is decrypted and returned just like
                // a successful one.
                val (bytes, _) = rawBodyResult.value

                // An exception thrown while decrypting becomes a Failure and so ends as
                // FetchResponse(null).
                runCatching {
                    if (cipher != null) {
                        // An empty decryption result falls back to the raw response bytes
                        cipher
                            .decrypt(bytes)
                            .let { decrypted ->
                                if (decrypted.isEmpty()) FetchResponse(bytes) else FetchResponse(decrypted)
                            }
                    } else {
                        FetchResponse(bytes)
                    }
                }.getOrResult()
            }
            is MeasurementState.Failure -> rawBodyResult
        }.valueOrDefault(FetchResponse(null))
    }

    @Suppress("NestedBlockDepth")
    fun execute(
        url: String,
        method: OutcomeBase,
        headers: Map<String, String>,
        bodyContentProvider: (CertificateChain) -> ByteArray,
        connectTimeout: Int?,
        readTimeout: Int?,
    ): Pair<ByteArray, Boolean> {
        // Zero or negative timeouts are rejected before any connection opens: connectTimeout 0
        // throws, while null keeps the connection's own default.
        if (listOf(connectTimeout, readTimeout).any { it != null && it <= 0 }) {
            throw Exception()
        }

        // The connection is wrapped for Firebase Performance monitoring and must be an
        // HttpsURLConnection, otherwise the cast throws and fetch reports a failure.
        val httpsURLConnection =
            FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpsURLConnection

        connectTimeout?.let {
            httpsURLConnection.connectTimeout = it
        }

        readTimeout?.let {
            httpsURLConnection.readTimeout = it
        }

        socketFactory?.let {
            httpsURLConnection.sslSocketFactory = it
        }

        for (key in headers.keys) {
            httpsURLConnection.setRequestProperty(key, headers[key])
        }

        // OutcomeBase selects the HTTP method here: Success sends no body, Failure writes one.
        when (method) {
            OutcomeBase.Success -> {
                httpsURLConnection.requestMethod = EncodedString.HTTP_METHOD_WITHOUT_BODY.encoded.decode()
            }
            OutcomeBase.Failure -> {
                httpsURLConnection.requestMethod = EncodedString.HTTP_METHOD_WITH_BODY.encoded.decode()
                httpsURLConnection.doOutput = true
                // Connecting explicitly before writing makes the server certificates readable, so
                // they can be handed to the body provider.
                httpsURLConnection.connect()

                // If the certificates cannot be read, the chain is built from null instead of
                // failing the request.
                val savedCertificates = runCatching {
                    httpsURLConnection.serverCertificates
                }.getOrResult()
                    .valueOrDefault(null)

                val body = bodyContentProvider.invoke(CertificateChain(savedCertificates))

                DataOutputStream(httpsURLConnection.outputStream).apply {
                    write(body)
                    flush()
                }
            }
        }

        // Reading responseCode sends the request if it has not gone out yet, which is what
        // triggers the bodiless method.
        val responseCode = httpsURLConnection.responseCode

        val succeeded = responseCode == HttpURLConnection.HTTP_OK
        val stream = if (succeeded) {
            DataInputStream(httpsURLConnection.inputStream)
        } else {
            // For non-OK codes the error stream is preferred, falling back to the input stream
            // when it is null.
            httpsURLConnection.errorStream ?: httpsURLConnection.inputStream
        }

        // The second value tells whether the body came from a non-OK response
        return stream.use { inputStream ->
            val bytes = inputStream.readBytes()
            bytes.toString(Charsets.UTF_8)
            Pair(bytes, !succeeded)
        }
    }

    companion object {
        /**
         * Builds a transport that never sets a custom SSL socket factory.
         */
        fun create(
            settings: JsonCallback,
            cipher: CipherStep?
        ): HttpTransport {
            return HttpTransport(
                settings,
                cipher,
                null
            )
        }
    }
}
