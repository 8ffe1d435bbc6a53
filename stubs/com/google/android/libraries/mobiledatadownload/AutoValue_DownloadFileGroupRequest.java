// Stand-in for MDD's request to download a file group (not served by any registry): keeps its values.
package com.google.android.libraries.mobiledatadownload;

import android.accounts.Account;
import com.google.common.base.Optional;

public final class AutoValue_DownloadFileGroupRequest {
  public String groupName;
  public Optional<Account> accountOptional;
  public Optional<String> variantIdOptional;
  public Optional<String> contentTitleOptional;
  public Optional<String> contentTextOptional;
  public Optional downloadConditionsOptional;
  public Optional<DownloadListener> listenerOptional;
}
