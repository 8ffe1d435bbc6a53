// Stand-in for the loader of MDD's logging state preferences (not served by any registry): opens the
// SharedPreferences of the context (f$0), one file per instance id (f$1).
package com.google.android.libraries.mobiledatadownload.internal.logging;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.common.base.Optional;
import com.google.common.base.Supplier;

public final class SharedPreferencesLoggingState$$ExternalSyntheticLambda2 implements Supplier<SharedPreferences> {
  public Context f$0;
  public Optional f$1;

  @Override
  public SharedPreferences get() {
    String name = f$1.isPresent() ? "mdd_logging_state_" + f$1.get() : "mdd_logging_state";
    return f$0.getSharedPreferences(name, Context.MODE_PRIVATE);
  }
}
