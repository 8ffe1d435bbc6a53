// Stand-in for MobStore's storage backend interface (not served by any registry): one backend per Uri scheme.
package com.google.android.libraries.mobiledatadownload.file.spi;

import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Backend {
  /** The Uri scheme this backend serves. */
  String name();

  InputStream openForRead(Uri uri) throws IOException;

  /** Opens the file for writing, making its parent directories, and replaces what it held. */
  OutputStream openForWrite(Uri uri) throws IOException;

  /** Deletes the file or the directory with all it holds; nothing happens when it does not exist. */
  void deleteRecursively(Uri uri) throws IOException;
}
