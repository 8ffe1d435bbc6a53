// Stand-in for MDD's flags (not served by any registry): the type the wiring passes around; no flag is read.
package com.google.android.libraries.mobiledatadownload;

public interface Flags {
}
