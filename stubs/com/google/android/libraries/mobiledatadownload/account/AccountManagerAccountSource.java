// Stand-in for MDD's account source (not served by any registry): the app requests no account.
package com.google.android.libraries.mobiledatadownload.account;

public final class AccountManagerAccountSource {
}
