// Stand-in for MDD's download listener interface (not served by any registry).
package com.google.android.libraries.mobiledatadownload;

import com.google.mobiledatadownload.ClientConfigProto$ClientFileGroup;

public interface DownloadListener {
  /** currentSize: the bytes of the group downloaded so far. */
  void onProgress(long currentSize);

  void onComplete(ClientConfigProto$ClientFileGroup clientFileGroup);
}
