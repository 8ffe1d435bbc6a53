// Stand-in for MDD's request for a downloaded file group (not served by any registry): keeps its values.
package com.google.android.libraries.mobiledatadownload;

import android.accounts.Account;
import com.google.common.base.Optional;

public final class AutoValue_GetFileGroupRequest {
  public String groupName;
  public Optional<Account> accountOptional;
  public Optional<String> variantIdOptional;
}
