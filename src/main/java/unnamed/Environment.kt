package unnamed

/**
 * 域名环境：正式环境与 UAT。The name is what DomainManager2 saves and reads back.
 */
enum class Environment {
    OFFICIAL,
    UAT,
}
