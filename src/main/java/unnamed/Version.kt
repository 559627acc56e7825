package unnamed

class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {
	val packed: Int = pack(major, minor, patch)

	fun compareVersions(other: Version): Int {
		// Packed values never exceed 16777215, so the difference cannot overflow.
		return packed - other.packed
	}

	/**
	 * Packs major, minor, and patch into a single 32-bit integer.
	 * Ensures that all three components are within the range [0, 255] and throws an [IllegalArgumentException] if not.
	 * Returns the packed value if all components are within the specified range.
	 */
	fun pack(major: Int, minor: Int, patch: Int): Int {
		require(
			major in 0..255 &&
					minor in 0..255 &&
					patch in 0..255
		) {
			"Version components are out of range: $major.$minor.$patch"
		}
		// Each component takes 8 bits, e.g. 1.2.3 → 65536 + 512 + 3 = 66051. The 0..255 check
		// stops fields overlapping, so packed order is version order.
		return (major shl 16) + (minor shl 8) + patch
	}

	override fun compareTo(other: Version): Int = compareVersions(other)

	override fun equals(other: Any?): Boolean {
		return this === other || (other is Version && packed == other.packed)
	}

	override fun hashCode(): Int {
		return packed
	}

	override fun toString(): String {
		return "$major.$minor.$patch"
	}

	companion object {
		@JvmField
		val CURRENT: Version = currentVersion()
	}
}
