/*
 * Wraps the single MA setting that the OBV index config carries.
 */
package com.torrovo.kline.config

data class ObvIndexConfig(
    var maIndexConfig: MaOneIndexConfig
): IndexConfig
