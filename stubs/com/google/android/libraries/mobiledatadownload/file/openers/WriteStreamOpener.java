// Stand-in for MobStore's write stream opener (not served by any registry).
package com.google.android.libraries.mobiledatadownload.file.openers;

import android.net.Uri;
import com.google.android.libraries.mobiledatadownload.file.Opener;
import com.google.android.libraries.mobiledatadownload.file.spi.Backend;
import java.io.IOException;
import java.io.OutputStream;

public final class WriteStreamOpener implements Opener<OutputStream> {
  public static WriteStreamOpener create() {
    return new WriteStreamOpener();
  }

  @Override
  public OutputStream open(Backend backend, Uri uri) throws IOException {
    // Hands back the backend's raw stream. MobStore's opener also applies the Uri's transforms.
    return backend.openForWrite(uri);
  }
}
