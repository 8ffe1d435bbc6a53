// Stand-in for the loader of MDD's manifest metadata preferences (not served by any registry): opens the
// SharedPreferences of the context (f$0) under the given name (f$1).
package com.google.android.libraries.mobiledatadownload.populator;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.common.base.Optional;
import com.google.common.base.Supplier;

public final class SharedPreferencesManifestFileMetadata$$ExternalSyntheticLambda0 implements Supplier<SharedPreferences> {
  public Context f$0;
  public Optional f$1;

  @Override
  public SharedPreferences get() {
    return f$0.getSharedPreferences((String) f$1.or("mdd_manifest_file_metadata"), Context.MODE_PRIVATE);
  }
}
