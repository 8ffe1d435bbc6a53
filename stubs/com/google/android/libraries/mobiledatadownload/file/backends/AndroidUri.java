// Stand-in for MobStore's android: Uri helper (not served by any registry). Its Uris read
// android://<package>/files/<module>/shared/<relative path>, a file under the app's files dir.
package com.google.android.libraries.mobiledatadownload.file.backends;

import android.content.Context;

public final class AndroidUri {
  public static AndroidUri$Builder builder(Context context) {
    AndroidUri$Builder builder = new AndroidUri$Builder();
    builder.context = context;
    return builder;
  }
}
