// Stand-in for the loader of MDD's manifest metadata preferences (not served by any registry): opens the
// SharedPreferences of the context (context) under the given name (name).
package com.google.android.libraries.mobiledatadownload.populator;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.common.base.Optional;
import com.google.common.base.Supplier;

public final class SharedPreferencesManifestFileMetadata$$ExternalSyntheticLambda0 implements Supplier<SharedPreferences> {
  public Context context;
  public Optional name;

  @Override
  public SharedPreferences get() {
    return context.getSharedPreferences((String) name.or("mdd_manifest_file_metadata"), Context.MODE_PRIVATE);
  }
}
