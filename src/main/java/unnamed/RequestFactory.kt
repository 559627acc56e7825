/*
 * Assembles outgoing request parameters: buildRequest takes a device-info snapshot once, at build
 * time, and hands the NetworkRequest a lambda that builds the signed parameters only when invoked.
 * The signed part reads the body from bodyProvider at that moment, stamps a server-adjusted time
 * and hashes it with app and device identity, so each invocation can yield a new timestamp and
 * signature. Each block passes through its caller-supplied transform before use, and logging
 * detail follows the app's debug flag.
 */
package unnamed

object RequestFactory {

    /**
     * Factory: build a [NetworkRequest] assembling device info
     * and signing logic.
     */
    fun buildRequest(
        bodyProvider: () -> String = { "" },
        postProcess: ((CommonParams) -> CommonParams)? = null,
        deviceTransform: (CommonParams) -> CommonParams = { it },
        signedTransform: (CommonParams) -> CommonParams = { it },
        httpLoggingConfig: HttpLoggingConfig = createLoggingConfig(),
    ): NetworkRequest {
        // Device info is evaluated here once, so later changes such as a login are not reflected
        // in this request's device block.
        val deviceInfo = buildDeviceInfo().let(deviceTransform)
        return NetworkRequest(
            deviceInfo = deviceInfo,
            signedInfoProvider = {
                buildSignedInfo(bodyProvider()).let(signedTransform)
            },
            postConfigTransformer = postProcess,
            loggingConfig = httpLoggingConfig
        )
    }

    /**
     * versionName and appVersion are both read from getAppVersion, so the two fields always carry
     * the same value.
     */
    fun buildDeviceInfo(): CommonParams {
        val isGuest = AppInfo.isGuestMode()
        val appId = AppInfo.getAppId()
        val versionName = AppInfo.getAppVersion()
        val appVersion = AppInfo.getAppVersion()
        val deviceId = DeviceInfo.getDeviceId()
        val deviceModel = DeviceInfo.getDeviceModel()
        val platform = DeviceInfo.getPlatform()
        val apiLevel = DeviceInfo.getApiLevel().toString()
        val language = DeviceInfo.getLanguage()
        // Reported as rooted only when the device is not an emulator and the root check passes.
        val rooted = if (!DeviceInfo.isEmulator() && DeviceInfo.isRooted()) "true" else "false"
        val channel = AppInfo.getChannel()
        val buildNumber = AppInfo.getBuildNumber()
        // User identity is left empty in guest mode
        val userId = if (!isGuest) AppInfo.getUserId() else ""
        val userToken = if (!isGuest) AppInfo.getUserToken() else ""
        val locale = AppInfo.getLocale()
        val timeZone = DeviceInfo.getTimeZone()
        return CommonParams(
            appId = appId,
            appVersion = appVersion,
            versionName = versionName,
            deviceId = deviceId,
            deviceModel = deviceModel,
            platform = platform,
            apiLevel = apiLevel,
            language = language,
            rooted = rooted,
            channel = channel,
            buildNumber = buildNumber,
            acceptEncoding = "gzip",
            userId = userId,
            userToken = userToken,
            locale = locale,
            timeZone = timeZone
        )
    }

    /**
     * Detailed logging is enabled only in debug builds; otherwise the level is NONE.
     */
    fun createLoggingConfig(): HttpLoggingConfig {
        val debug = AppInfo.isDebug()
        return HttpLoggingConfig(
            isDebugMode = debug,
            level = if (debug) LogLevel.DETAILED else LogLevel.NONE,
            commonParams = HttpLogging.defaultLogger()
        )
    }

    fun buildSignedInfo(body: String): CommonParams {
        val loggedIn = AppInfo.isLoggedIn()
        // Local time minus the server offset, in epoch milliseconds as a decimal string: now
        // 1,000,000 with offset 250 gives "999750".
        val timestamp = (WallClock.Default.now().toEpochMilliseconds() - AppInfo.getServerTimeOffset()).toString()
        var systemName = DeviceInfo.getSystemName()
        if (systemName.isBlank()) {
            // A blank system name is replaced by "iOS" or "Android", chosen from the platform, and
            // that value also enters the signature.
            systemName = if (DeviceInfo.getPlatform() == "ios") "iOS" else "Android"
        }
        val deviceBrand = DeviceInfo.getDeviceBrand()
        val systemVersion = DeviceInfo.getSystemVersion()
        val appId = AppInfo.getAppId()
        // Signature source: timestamp, app id and device identity, followed by the signing salt
        val signSource = timestamp + appId + systemName + deviceBrand + systemVersion + SignKeys.getSalt()
        val sign = HashUtils.digest(signSource, true)
        val deviceName = DeviceInfo.getDeviceName()
        // "0" marks a release build, and any other build sends "1".
        val environment = if (AppInfo.isReleaseBuild()) "0" else "1"
        val networkType = NetworkInfo.getNetworkType()
        val keyVersion = SignKeys.getKeyVersion(!AppInfo.isGuestMode())
        val carrier = NetworkInfo.getCarrier()
        val countryCode = NetworkInfo.getCountryCode()
        val sessionId = AppInfo.getSessionId()
        val traceId = AppInfo.getTraceId()
        val region = AppInfo.getRegion()
        // loggedIn is read once at the start, so the IP address and account token are both present
        // or both empty.
        val ipAddress = if (loggedIn) NetworkInfo.getIpAddress() else ""
        val networkOperator = NetworkInfo.getNetworkOperator()
        val attributionId = AttributionInfo.getAttributionId()
        val tenant = AppInfo.getTenant()
        val accountToken = if (loggedIn) AccountEncoder.encode(AppInfo.getAccountId()) else ""
        return CommonParams(
            timestamp = timestamp,
            sign = sign,
            systemName = systemName,
            systemVersion = systemVersion,
            deviceBrand = deviceBrand,
            deviceName = deviceName,
            environment = environment,
            region = region,
            sessionId = sessionId,
            networkType = networkType,
            keyVersion = keyVersion,
            carrier = carrier,
            countryCode = countryCode,
            ipAddress = ipAddress,
            networkOperator = networkOperator,
            attributionId = attributionId,
            body = body,
            traceId = traceId,
            tenant = tenant,
            accountToken = accountToken
        )
    }

}
