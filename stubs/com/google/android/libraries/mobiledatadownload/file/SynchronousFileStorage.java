// Stand-in for MobStore's SynchronousFileStorage (not served by any registry): hands each Uri to the backend
// registered under its scheme. Transforms and monitors are kept, not applied.
package com.google.android.libraries.mobiledatadownload.file;

import android.net.Uri;
import com.google.android.libraries.mobiledatadownload.file.spi.Backend;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class SynchronousFileStorage {
  public Map<String, Backend> backends;
  public Map transforms;
  public List monitors;

  public <T> T open(Uri uri, Opener<T> opener) throws IOException {
    return opener.open(backend(uri), uri);
  }

  public void deleteRecursively(Uri uri) throws IOException {
    backend(uri).deleteRecursively(uri);
  }

  private Backend backend(Uri uri) throws IOException {
    Backend backend = backends.get(uri.getScheme());
    if (backend == null) {
      throw new IOException("No backend registered for the scheme of " + uri);
    }
    return backend;
  }
}
