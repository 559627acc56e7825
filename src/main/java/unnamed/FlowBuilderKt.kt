/*
 * Extension on hd5<jlg>: the transform mutates the object from c, which the lambda then returns.
 */
package unnamed

/**
 * 将当前数据转为可变副本，执行 [transform] 后作为新数据写回
 */
suspend fun hd5<jlg>.edit(transform: suspend (m1d) -> Unit): jlg {
    // The lambda returns the same object the transform received, so changes made inside transform
    // are kept.
    return a { preferences ->
        val mutablePreferences = preferences.c()
        transform(mutablePreferences)
        mutablePreferences
    }
}
