/*
 * Packs two Booleans into a Pair, the form MagicPortraitInteractorCollector ORs for nonzero ids.
 */
package com.google.android.apps.magicportrait.domain.interactor

object StressPairCombiner {
  suspend operator fun invoke(
    first: Boolean,
    second: Boolean,
  ): Pair<Boolean, Boolean> {
    return Pair(first, second)
  }
}
