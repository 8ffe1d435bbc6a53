// Stand-in for MobStore's android: backend (not served by any registry): maps android://<package>/files/<path>
// to <files dir>/<path> and hands the file to the java.io backend.
package com.google.android.libraries.mobiledatadownload.file.backends;

import android.content.Context;
import android.net.Uri;
import com.google.android.libraries.mobiledatadownload.file.spi.Backend;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AndroidFileBackend implements Backend {
  public Backend backend;
  public Context context;
  public AndroidFileBackend$$ExternalSyntheticLambda0 directBootChecker;
  public Object lock;

  @Override
  public String name() {
    return "android";
  }

  @Override
  public InputStream openForRead(Uri uri) throws IOException {
    return backend.openForRead(toFileUri(uri));
  }

  @Override
  public OutputStream openForWrite(Uri uri) throws IOException {
    return backend.openForWrite(toFileUri(uri));
  }

  @Override
  public void deleteRecursively(Uri uri) throws IOException {
    backend.deleteRecursively(toFileUri(uri));
  }

  /**
   * Only this app's /files/ Uris are mapped. MobStore's android: backend also serves the cache,
   * managed, external and direct-boot locations, which this stub rejects with IOException.
   */
  private Uri toFileUri(Uri uri) throws IOException {
    String path = uri.getPath();
    if (!context.getPackageName().equals(uri.getAuthority()) || path == null || !path.startsWith("/files/")) {
      throw new IOException("Not an android: Uri of this app's files: " + uri);
    }
    synchronized (lock) {
      if (!directBootChecker.isUserUnlocked(context)) {
        throw new IOException("The files dir cannot be read before the user unlocks the device");
      }
    }
    return Uri.fromFile(new File(context.getFilesDir(), path.substring("/files/".length())));
  }
}
