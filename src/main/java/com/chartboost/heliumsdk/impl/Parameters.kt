package com.chartboost.heliumsdk.impl

/**
 * An immutable set of named [Entry] values.
 *
 * Use [toBuilder] to get a [ParametersBuilder] that creates a modified copy.
 */
class Parameters private constructor(
    private val entries: Map<String, Entry>
) : Iterable<Pair<String, Parameters.Entry>> {
    constructor() : this(emptyMap())

    /**
     * Gets a map from each entry's key to its memory cache key.
     *
     * @return map of keys to memory cache keys; entries without a memory cache key are skipped.
     */
    fun toStringMap(): Map<String, String> {
        return if (isEmpty()) {
            emptyMap()
        } else {
            buildMap {
                this@Parameters.entries.forEach { (key, value) ->
                    value.getMemoryCacheKey()?.let { put(key, it) }
                }
            }
        }
    }

    /**
     * Get an iterator over the entries.
     *
     * @return an iterator of key/entry pairs.
     */
    override fun iterator(): Iterator<Pair<String, Entry>> = entries.map { it.key to it.value }.iterator()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Parameters) return false
        return entries == other.entries
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }

    /**
     * Checks if this [Parameters] has no parameters set.
     *
     * @return true if there are no parameters, false otherwise.
     */
    fun isEmpty() = entries.isEmpty()

    /**
     * Returns a builder Containing all the values of this [Parameters].
     *
     * @return a builder Containing all the values of this [Parameters].
     */
    fun toBuilder(): ParametersBuilder {
        return ParametersBuilder(this)
    }

    override fun toString(): String = "Parameters(entries=$entries)"

    class Entry {

        private var value: Any? = null
        private var memoryCacheKey: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Entry) return false
            return (value == other.value && memoryCacheKey == other.memoryCacheKey)
        }

        override fun hashCode(): Int {
            var result = value?.hashCode() ?: 0
            result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
            return result
        }

        /**
         * Gets the memory cache key of this entry, if any.
         */
        fun getMemoryCacheKey(): String? = memoryCacheKey

        override fun toString(): String {
            return "Entry(value=$value, memoryCacheKey=$memoryCacheKey)"
        }
    }
    class ParametersBuilder(parameters: Parameters) {

        private val entries = parameters.entries.toMutableMap()

        fun build(): Parameters{
            return Parameters(entries.copyMap())
        }

    }

    companion object {
        @JvmField
        val EMPTY = Parameters()
    }
}
