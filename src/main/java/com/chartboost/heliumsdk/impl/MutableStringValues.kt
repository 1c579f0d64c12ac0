/*
 * Holds a multi-valued string map in which each name keeps an ordered list of values. The
 * constructor flag chooses either a case-insensitive map or an insertion-ordered LinkedHashMap.
 * Every write goes through getOrCreateValues, which creates a name's list on first use.
 * validateValue runs on each value before it is stored. Both validation hooks are no-ops here, so
 * subclasses override them to reject input.
 */
package com.chartboost.heliumsdk.impl

internal open class MutableStringValues(
    private val caseInsensitiveName: Boolean,
    size: Int
) : BaseBuilder {
  /**
   * size is used only as the LinkedHashMap's initial capacity and is ignored in the
   * case-insensitive branch.
   */
  private val values: MutableMap<String, MutableList<String>> =
      when {
        caseInsensitiveName -> CaseInsensitiveMaps.create()
        else -> LinkedHashMap(size)
      }

   override fun add(name: String, value: String) {
     validateValue(value)
     getOrCreateValues(name).add(value)
   }

   /**
    * The list for the name is created before any value is checked. An empty iterable therefore
    * leaves an empty entry, and if validation throws midway, the earlier values stay added.
    */
   override fun addAll(name: String, values: Iterable<String>) {
    val storedValues: MutableList<String> = getOrCreateValues(name)
    for (value in values) {
      validateValue(value)
      storedValues.add(value)
    }
   }

  /**
   * Replaces all stored values with one value; for example, ["a","b"] followed by set("x") leaves
   * ["x"].
   */
  open operator fun set(name: String, value: String) {
    validateValue(value)
    getOrCreateValues(name).run {
      clear()
      add(value)
    }
  }

  /**
   * validateName runs inside the getOrPut default, so it is called only for new names. If it
   * throws, the name is not stored.
   */
  private fun getOrCreateValues(name: String):MutableList<String> {
    return values.getOrPut(
        name,
        {
          ArrayList<String>().apply {
            validateName(name)
          }
        })
  }

  protected open fun validateValue(value: String) { // no-op by default
  }

  protected open fun validateName(name: String) { // no-op by default
  }

  /**
   * Returns null both when the name is absent and when its list is empty.
   */
  open operator fun get(name: String): String? = getAll(name)?.firstOrNull()

  /** Retrieve immutable entries. */
  override val entries: Set<Map.Entry<String, List<String>>>
      get() = values.entries.unmodifiable

  final override fun isCaseInsensitiveName(): Boolean {
    return caseInsensitiveName
  }

  override fun getAll(name: String): List<String>? = values[name]

  override fun names(): Set<String> = values.keys

  override fun clear() {
    values.clear()
  }

  /**
   * Returns the backing map itself, so subclasses read the live lists.
   */
  protected fun getValuesMap(): Map<String, List<String>> {
    return values
  }

  open fun remove(name: String) {
    values.remove(name)
  }

  override fun isEmpty(): Boolean = values.isEmpty()

  override fun addAll(stringValues: HeaderMultimap) {
    stringValues.forEach { name, values -> addAll(name, values) }
  }
}
