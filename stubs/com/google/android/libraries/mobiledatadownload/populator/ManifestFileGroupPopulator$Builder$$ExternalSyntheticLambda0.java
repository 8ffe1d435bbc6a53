// Stand-in for the default "enabled" supplier of MDD's manifest populator (not served by any registry): always on.
package com.google.android.libraries.mobiledatadownload.populator;

import com.google.common.base.Supplier;

public final class ManifestFileGroupPopulator$Builder$$ExternalSyntheticLambda0 implements Supplier<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }
}
