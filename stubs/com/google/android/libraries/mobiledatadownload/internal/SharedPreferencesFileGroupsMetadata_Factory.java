// Stand-in for the provider of MDD's file groups metadata (not served by any registry): a new store on each get().
package com.google.android.libraries.mobiledatadownload.internal;

import android.content.Context;
import com.google.android.libraries.mobiledatadownload.TimeSource;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule$$ExternalSyntheticLambda0;
import com.google.common.base.Optional;
import dagger.internal.Provider;
import java.util.concurrent.Executor;

public final class SharedPreferencesFileGroupsMetadata_Factory implements Provider<SharedPreferencesFileGroupsMetadata> {
  public Provider contextProvider;
  public Provider instanceIdProvider;
  public Provider sequentialControlExecutorProvider;
  public Provider silentFeedbackProvider;
  public Provider timeSourceProvider;

  @Override
  public SharedPreferencesFileGroupsMetadata get() {
    SharedPreferencesFileGroupsMetadata metadata = new SharedPreferencesFileGroupsMetadata();
    metadata.context = (Context) contextProvider.get();
    metadata.instanceId = (Optional) instanceIdProvider.get();
    metadata.sequentialControlExecutor = (Executor) sequentialControlExecutorProvider.get();
    metadata.silentFeedback = (MainMddLibModule$$ExternalSyntheticLambda0) silentFeedbackProvider.get();
    metadata.timeSource = (TimeSource) timeSourceProvider.get();
    return metadata;
  }
}
