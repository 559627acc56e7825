package unnamed

enum class ShareTargetApp(private val targetApp: String) {
    FACEBOOK("facebook"),

    INSTAGRAM("instagram");

    /**
     * The lowercase value is the matching key for findByName, so "FACEBOOK" does not match.
     */
    override fun toString(): String {
        return targetApp
    }

    companion object {
        /**
         * 根据字符串查找对应的分享目标应用
         * 
         * @param value 应用标识字符串
         * @return 对应的 ShareTargetApp，如果找不到则返回 Facebook
         */
        fun findByName(value: String?): ShareTargetApp {
            // Exact, case-sensitive match; null or unknown input falls back to FACEBOOK.
            values().forEach {
                if (it.toString() == value) {
                    return it
                }
            }
            return FACEBOOK
        }

        /**
         * 从字符串获取分享目标应用（兼容 Java 调用）
         * 
         * @param name 应用标识字符串
         * @return ShareTargetApp 枚举值
         */
        @JvmStatic
        fun fromString(name: String?): ShareTargetApp = findByName(name)
    }
}
