// Stand-in for MDD's default custom file group validator (not served by any registry): accepts every group.
package com.google.android.libraries.mobiledatadownload;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class MobileDataDownloadImpl$$ExternalSyntheticLambda9 implements AsyncFunction<Object, Boolean> {
  @Override
  public ListenableFuture<Boolean> apply(Object fileGroup) {
    return Futures.immediateFuture(Boolean.TRUE);
  }
}
