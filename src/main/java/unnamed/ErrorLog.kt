package unnamed

import java.io.File
import org.json.JSONException
import org.json.JSONObject

/**
 * Purpose: 错误日志的JSON模型，负责序列化/反序列化以及文件读写。
 * The class supports creating entries from scratch, loading from disk,
 * comparing by timestamp, validation, serialization and persistence helpers.
 */
class ErrorLog {
	// Unix epoch timestamp (seconds) when the entry was created
	var timestamp: Long? = null

	// Error message text
	var errorMessage: String? = null

	// Name of the backing file
	var fileName: String

	// Create a new entry from a captured message and associate with a generated file name
	constructor(messageError: String?) {
		// Seconds, not milliseconds, so two entries created within the same second get the same
		// file name, and the later save replaces the earlier file.
		this.timestamp = System.currentTimeMillis() / 1000
		this.errorMessage = messageError
		this.fileName = StringBuffer()
			.append(FILE_PREFIX_ERROR)
			.append(timestamp)
			.append(FILE_EXTENSION_JSON)
			.toString()
	}

	// Restore an entry from persisted JSON on disk
	constructor(file: File?) {
		// Throws when file is null. Only the file name is passed on to readJson and delete, not
		// the full path.
		this.fileName = file!!.name
		val json: JSONObject? = CrashReportUtils.readJson(fileName, true)
		if (json != null) {
			// If the file could not be read, both fields stay null and isValid is false. A missing
			// timestamp key gives 0, not null.
			timestamp = json.optLong(KEY_TIMESTAMP, 0)
			errorMessage = json.optString(KEY_ERROR_MESSAGE, null)
		}
	}

	fun deleteFile() {
		CrashReportUtils.delete(this.fileName)
	}

	// Compares by timestamp in descending order
	fun compareByTimestamp(errorLog: ErrorLog): Int {
		// Null timestamps sort first; otherwise newer entries come first, e.g. this=100 and
		// other=200 gives 1.
		val currentTimestamp: Long? = this.timestamp
		if (currentTimestamp == null) {
			return -1
		}
		val otherTimestamp: Long? = errorLog.timestamp
		if (otherTimestamp == null) {
			return 1
		}
		return otherTimestamp.compareTo(currentTimestamp)
	}

	// Convert the entry back into the on-disk JSON structure
	fun toJson(): JSONObject? {
		val jsonObject = JSONObject()
		try {
			if (timestamp != null) {
				jsonObject.put(KEY_TIMESTAMP, this.timestamp)
			}
			jsonObject.put(KEY_ERROR_MESSAGE, this.errorMessage)
			return jsonObject
		} catch (e: JSONException) {
			return null
		}
	}

	val isValid: Boolean
		// True when both message and timestamp are present
		get() = (errorMessage != null && timestamp != null)

	// Persist the entry to disk if the payload is complete
	fun save() {
		if (isValid) {
			CrashReportUtils.writeJson(
				this.fileName,
				this.toString()
			)
		}
	}

	override fun toString(): String {
		val json: JSONObject = this.toJson() ?: return super.toString()
		return json.toString()
	}

	companion object {
		private const val KEY_TIMESTAMP = "timestamp"
		private const val KEY_ERROR_MESSAGE = "error_message"

		private const val FILE_EXTENSION_JSON = ".json"
		private const val FILE_PREFIX_ERROR = "error_log_"
	}
}
