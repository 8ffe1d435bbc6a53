/*
 * A string predicate whose fixed comparison string is selected by classId on each call.
 */
package com.google.android.apps.magicportrait.utils

// Asset path predicates, chosen by classId.
class SampleImagesUtilsExternalSyntheticLambda0(val classId: Int) : (String) -> Boolean {

    override fun invoke(str: String): Boolean {
        // Any classId other than 0 or 1 uses the else comparison.
        return when (classId) {
            0 -> str == ""
            1 -> str == ""
            else -> str == ""
        }
    }
}
