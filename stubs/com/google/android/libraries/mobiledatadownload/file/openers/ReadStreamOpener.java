// Stand-in for MobStore's read stream opener (not served by any registry).
package com.google.android.libraries.mobiledatadownload.file.openers;

import android.net.Uri;
import com.google.android.libraries.mobiledatadownload.file.Opener;
import com.google.android.libraries.mobiledatadownload.file.spi.Backend;
import java.io.IOException;
import java.io.InputStream;

public final class ReadStreamOpener implements Opener<InputStream> {
  public static ReadStreamOpener create() {
    return new ReadStreamOpener();
  }

  @Override
  public InputStream open(Backend backend, Uri uri) throws IOException {
    // Hands back the backend's raw stream. MobStore's opener also applies the Uri's transforms.
    return backend.openForRead(uri);
  }
}
