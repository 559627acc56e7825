/*
 * Groups configuration values into one immutable object that is passed as a unit. Only appId has
 * no default, so it is the one value every caller must supply. The other fields fall back to fixed
 * strings, and encryption is off unless a caller enables it.
 */
package unnamed

/**
 * As a data class, copy(...) can override single fields such as enableEncrypt while keeping the
 * rest. Equality compares all six values.
 */
data class HSecuritySmConfig(
    val appId: String,
    val organization: String = "YOUR_ORGANIZATION_ID",
    val publicKey: String = "MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjYwMTA4MDkwMDA3WhcNNDYwMTAzMDkwMDA3WjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCg/MZVTfVn45zMTZ8QB3bZJZLcNcgEHiShYQDkCGPpGdueveqX0GqkKkdyO5G2Nst9q8l+MmolCHM+FAuaR26TC3i0j248djpRHhTF/n6P1lSYnBBsigNrsxyWcfY28g9LIlAOrU6+rtpywP72zhTIBPqSU6EPWKGfons7q8W6EP5TPBnHkwR92aQy7jkrWuXcs5cMyBePG+rJHTukgW4ikZSqb56llz2lq60hVqBPZnuBmzJWPwBauQNIk8Qw+5AK+c+vul2ZVV7eC5t3EPXz1xeSlLpnMi2q89tKj6/VabYbdGlmolw0n98n+/DE4AWQnapEMgh/qM2AO6j/5jzVAgMBAAGjUDBOMB0GA1UdDgQWBBRVjPIvPbi8iIggAvCpbl1i5CzggTAfBgNVHSMEGDAWgBRVjPIvPbi8iIggAvCpbl1i5CzggTAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQB35hxxq7cA3DT+/SiGPfXIyysSTjlt7OipLcuEbkLAu8LSTecjKVDl4F4vvmh/2kDafNia6oYBwY190Y5ZI9nP4/d1DOiuSEJBpjFBbHyYsTZV3y80EHA182ms5m5vEnJVXQRwr9NbaYqqflrqMZ/hqUG38q2cYjikwfYZU8v8wRVOrfgTYijnWCSFJ31Lo5iy6j6HAbShMbpFCE+YYpPnf+57GSWs1pqL7h/slZIhRY4eDBCLmM0OcKBReDAvxLChYHI8U46pC8TCPJFT7peqMlZRMg9+2OdTOeF65Ep63uOGHHzC/1L3q2UxfbWhUUd9QTN+/B/TP9t5WAfOIChc",
    val area: String = "fjny",
    val ainfoKey: String = "YOUR_AINFO_KEY",
    val enableEncrypt: Boolean = false,
)
