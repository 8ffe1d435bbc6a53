// Stand-in for MDD's shared files metadata (not served by any registry): keeps the values the wiring sets.
package com.google.android.libraries.mobiledatadownload.internal;

import android.content.Context;
import com.google.android.libraries.mobiledatadownload.Flags;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule$$ExternalSyntheticLambda0;
import com.google.common.base.Optional;

public final class SharedPreferencesSharedFilesMetadata {
  public Context context;
  public MainMddLibModule$$ExternalSyntheticLambda0 silentFeedback;
  public Optional instanceId;
  public Flags flags;
}
