// Stand-in for the default MDD flags that the builder makes (not served by any registry).
package com.google.android.libraries.mobiledatadownload;

public final class MobileDataDownloadBuilder$2 implements Flags {
}
