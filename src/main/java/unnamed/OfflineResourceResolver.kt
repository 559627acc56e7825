/*
 * Maps a web URL either to a path under a local offline directory or to the URL itself, and
 * reports some requests as online requests. The flags come from a config cached as JSON, while URL
 * matching always uses the config passed in. The checks run in a fixed order. Offline disabled or
 * not passed means the URL is reported and returned unchanged. A config that is not usable means
 * it is returned unchanged. Only then is an index.html or asset path built.
 */
package unnamed

import cn.com.torrovo.offline.webview.OfflineWebManager
import cn.com.torrovo.offline.webview.info.OfflineConfigData

class OfflineResourceResolver : ResourceResolver {
    
    override fun resolve(url: String, offlineConfig: OfflineConfigData): String {
        // A blank URL is returned at once, without reading the cache or reporting.
        if (url.isBlank()) {
            return url
        }
        
        // The cache is keyed by business type. If the stored string does not parse to a config,
        // the given offlineConfig is used instead.
        val cacheKey = offlineConfig.businessType
        val config = JsonUtils.parseObject(
            OfflineWebManager.cacheStore.decodeString(cacheKey, ""),
            OfflineConfigData::class.java
        ) ?: offlineConfig
        
        val assetPathStartWith = UrlParser.parseAssetPath(url)
        
        // 判断是否需要上报在线请求
        val shouldReportOnline = 
            (!config.isEnable || config.isCodePass != true) &&
            (assetPathStartWith == null || assetPathStartWith.isBlank()) &&
            offlineConfig.isMatch(url)
        
        // Reporting happens only when the offline flags fail, the URL has no asset path, and the
        // given config matches it.
        if (shouldReportOnline) {
            OfflineReporter.reportOnlineRequest(offlineConfig, url)
            return url
        }
        
        // 离线模式开启的情况下才需要替换
        if (config.isCanUse != true) {
            // 离线模式未就绪，使用原始 URL
            if (assetPathStartWith != null && !assetPathStartWith.isBlank()) {
                // 使用原始 URL
            } else if (offlineConfig.isMatch(url)) {
                // 上报在线请求
                OfflineReporter.reportOnlineRequest(offlineConfig, url)
            }
            // When isCanUse is not true, the URL is always returned unchanged. Only a matching URL
            // with no asset path is reported.
            return url
        }
        
        // 解析离线资源路径
        val offlineDataPath = OfflinePathResolver.resolveOfflinePath(config)
        val finalUrl: String
        
        // With no asset path, a matching URL loads index.html from the offline directory. A
        // non-matching one is reported and kept online.
        when {
            // 空资源路径，访问默认 index.html
            assetPathStartWith == null || assetPathStartWith.isEmpty() -> {
                if (offlineConfig.isMatch(url)) {
                    finalUrl = "${offlineDataPath}index.html"
                } else {
                    OfflineReporter.reportOnlineRequest(offlineConfig, url)
                    finalUrl = url
                }
            }
            
            // 资源路径不是以 js, css, woff, ttf 结尾，不替换
            assetPathStartWith.isNotAssetExtension() -> {
                finalUrl = url
            }
            
            else -> {
                // 提取资源路径前缀
                val prefix = assetPathStartWith.getAssetPrefix()
                
                if (prefix.isBlank()) {
                    finalUrl = url
                } else {
                    // This is the first occurrence of the prefix anywhere in the URL, host
                    // included. Example: ".../static/assets/app.js" gives the prefix "assets" and
                    // the suffix "/app.js", so the result is offlineDataPath + "assets/app.js".
                    val indexOf = url.indexOf(prefix)
                    if (indexOf < 0) {
                        finalUrl = url
                    } else {
                        val suffixStartIndex = indexOf + prefix.length
                        // If the prefix ends the URL, there is nothing to append, so the URL stays
                        // online.
                        if (suffixStartIndex >= url.length) {
                            finalUrl = url
                        } else {
                            val suffix = url.substring(suffixStartIndex)
                            if (suffix.isBlank()) {
                                finalUrl = url
                            } else {
                                finalUrl = "$offlineDataPath$prefix$suffix"
                            }
                        }
                    }
                }
            }
        }
        
        return finalUrl
    }
    
    /**
     * 检查路径是否不以 js, css, woff, ttf 结尾
     */
    fun String.isNotAssetExtension(): Boolean {
        // The suffix is matched with no dot, so a path ending in "mjs" also counts as an asset.
        return !this.endsWith("js") && 
               !this.endsWith("css") && 
               !this.endsWith("woff") && 
               !this.endsWith("ttf")
    }
    
    /**
     * 获取资源路径前缀
     */
    fun String.getAssetPrefix(): String {
        // All four extensions share one prefix. An empty prefix makes resolve keep the URL
        // unchanged.
        return when {
            this.endsWith("css") -> "assets"
            this.endsWith("woff") -> "assets"
            this.endsWith("ttf") -> "assets"
            this.endsWith("js") -> "assets"
            else -> ""
        }
    }
}
