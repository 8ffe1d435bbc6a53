package com.google.android.apps.magicportrait.assets

/** Predicate that returns true if the string is not in the specified set. */
class NotInSetPredicate(private val set: Set<String>) : (String) -> Boolean {

  /**
   * Exact, case-sensitive match; an empty set lets every string through.
   */
  override fun invoke(str: String) = !set.contains(str)
}
