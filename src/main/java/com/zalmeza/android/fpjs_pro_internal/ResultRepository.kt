/*
 * Stores a list of events under one key and reads it back, using the serializer for the byte
 * conversion and LocalSource for storage. Both methods synchronize on the repository, so a write
 * and a read through the same instance never overlap.
 */
package com.zalmeza.android.fpjs_pro_internal

class ResultRepository(@JvmField val localSource: LocalSource,
                       @JvmField val key: String,
                       @JvmField val remoteSource: JsonRecordSerializer) {
    @Synchronized
    fun resolveWith(events: List<*>): Outcome<*, *> {
        // A serialization failure is returned unchanged; on success the result is whatever write
        // returns.
        val imagePathGetter = remoteSource.serialize(events)
        return when (imagePathGetter) {
            is Success -> {
                val imagePath = imagePathGetter.value as ByteArray
                localSource.write(imagePath, key)
            }
            is Failure -> imagePathGetter
        }
    }

    @Synchronized
    fun resolve(): Outcome<*, *> {
        val imageFileReader = localSource.read(key)
        return when (imageFileReader) {
            is Success -> {
                val bitmapLoader = imageFileReader.value as ByteArray
                val avatarProcessor = remoteSource.deserialize(bitmapLoader)
                when (avatarProcessor) {
                    is Success -> avatarProcessor
                    is Failure -> {
                        // The deserialization error is only type-checked and then dropped; callers
                        // see IdleState instead.
                        avatarProcessor.error as Throwable
                        Failure(ResolveState.IdleState)
                    }
                }
            }
            is Failure -> {
                val resId = imageFileReader.error as LocalSource.LocalState
                when (resId) {
                    // Having no stored data counts as success with an empty list, while Idle maps
                    // to the same IdleState failure as an unreadable payload.
                    LocalSource.LocalState.Empty -> Success(emptyList<Any>())
                    LocalSource.LocalState.Idle -> Failure(ResolveState.IdleState)
                }
            }
        }
    }

    sealed class ResolveState {
        object IdleState : ResolveState()
    }
}
