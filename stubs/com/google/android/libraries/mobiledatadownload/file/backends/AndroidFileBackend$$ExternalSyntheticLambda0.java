// Stand-in for MobStore's direct boot check (not served by any registry): credential storage opens once the
// user has unlocked the device.
package com.google.android.libraries.mobiledatadownload.file.backends;

import android.content.Context;
import androidx.core.os.UserManagerCompat;

public final class AndroidFileBackend$$ExternalSyntheticLambda0 {
  public boolean isUserUnlocked(Context context) {
    return UserManagerCompat.isUserUnlocked(context);
  }
}
