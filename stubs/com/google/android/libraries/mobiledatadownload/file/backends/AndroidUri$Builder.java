// Stand-in for MobStore's android: Uri builder (not served by any registry).
package com.google.android.libraries.mobiledatadownload.file.backends;

import android.content.Context;
import android.net.Uri;

public final class AndroidUri$Builder {
  public Context context;
  public String module = "";
  public String relativePath = "";

  public AndroidUri$Builder setModule(String module) {
    this.module = module;
    return this;
  }

  public Uri build() {
    return new Uri.Builder()
        .scheme("android")
        .authority(context.getPackageName())
        .path("/files/" + module + "/shared/" + relativePath)
        .build();
  }
}
