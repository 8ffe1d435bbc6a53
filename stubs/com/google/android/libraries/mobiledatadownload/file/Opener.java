// Stand-in for MobStore's opener interface (not served by any registry): opens a Uri on its backend as a T.
package com.google.android.libraries.mobiledatadownload.file;

import android.net.Uri;
import com.google.android.libraries.mobiledatadownload.file.spi.Backend;
import java.io.IOException;

public interface Opener<T> {
  T open(Backend backend, Uri uri) throws IOException;
}
