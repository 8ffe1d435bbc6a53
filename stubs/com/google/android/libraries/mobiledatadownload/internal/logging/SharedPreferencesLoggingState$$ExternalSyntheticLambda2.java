// Stand-in for the loader of MDD's logging state preferences (not served by any registry): opens the
// SharedPreferences of the context (context), one file per instance id (instanceId).
package com.google.android.libraries.mobiledatadownload.internal.logging;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.common.base.Optional;
import com.google.common.base.Supplier;

public final class SharedPreferencesLoggingState$$ExternalSyntheticLambda2 implements Supplier<SharedPreferences> {
  public Context context;
  public Optional instanceId;

  @Override
  public SharedPreferences get() {
    String name = instanceId.isPresent() ? "mdd_logging_state_" + instanceId.get() : "mdd_logging_state";
    return context.getSharedPreferences(name, Context.MODE_PRIVATE);
  }
}
