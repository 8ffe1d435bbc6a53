/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.google.android.libraries.mobiledatadownload.account;

public abstract class AccountUtil {
}
