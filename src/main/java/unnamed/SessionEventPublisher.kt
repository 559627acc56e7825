/*
 * Publishes each session event through a transport taken from the provider under the
 * "FIREBASE_APPQUALITY_SESSION" name. serialize converts the event to the encoder's string output
 * as UTF-8 bytes.
 */
package unnamed

class SessionEventPublisher(private val transportProvider: qyg<ktl>) :
    gx6 {
    override fun a(sessionEvent: yhi) {
        // A transport is fetched from the provider on every call.
        val transport: ktl = transportProvider.get()
        transport.a<yhi>(
            "FIREBASE_APPQUALITY_SESSION",
            yhi::class.java,
            ju6.b("json")
        ) { event: yhi -> serialize(event) }.a(sw6.f(sessionEvent))
    }

    fun serialize(sessionEvent: yhi): ByteArray {
        val encode: String =
            zhi.a.c().encode(sessionEvent)
        sessionEvent.b().name
        return encode.toByteArray(Charsets.UTF_8)
    }

    companion object
}
