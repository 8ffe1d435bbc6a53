// Stand-in for MobStore's java.io backend (not served by any registry): serves file: Uris.
package com.google.android.libraries.mobiledatadownload.file.backends;

import android.net.Uri;
import com.google.android.libraries.mobiledatadownload.file.spi.Backend;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class JavaFileBackend implements Backend {
  @Override
  public String name() {
    return "file";
  }

  @Override
  public InputStream openForRead(Uri uri) throws IOException {
    return new FileInputStream(toFile(uri));
  }

  @Override
  public OutputStream openForWrite(Uri uri) throws IOException {
    File file = toFile(uri);
    File parent = file.getParentFile();
    if (parent != null && !parent.isDirectory() && !parent.mkdirs() && !parent.isDirectory()) {
      throw new IOException("Cannot make the directory " + parent);
    }
    return new FileOutputStream(file);
  }

  @Override
  public void deleteRecursively(Uri uri) throws IOException {
    delete(toFile(uri));
  }

  private static void delete(File file) throws IOException {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        delete(child);
      }
    }
    if (file.exists() && !file.delete()) {
      throw new IOException("Cannot delete " + file);
    }
  }

  private static File toFile(Uri uri) throws IOException {
    if (!"file".equals(uri.getScheme()) || uri.getPath() == null) {
      throw new IOException("Not a file Uri: " + uri);
    }
    return new File(uri.getPath());
  }
}
