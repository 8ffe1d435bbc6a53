// Stand-in for MDD's default silent feedback (not served by any registry): logs the failure.
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import android.util.Log;

public final class MainMddLibModule$$ExternalSyntheticLambda0 {
  public void send(Throwable throwable, String description) {
    Log.e("MDD", description, throwable);
  }
}
