// Stand-in for the downloader's platform URL engine (not served by any registry): keeps the executor it is given.
package com.google.android.downloader;

import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ListeningExecutorService;
import java.util.Set;

public final class PlatformUrlEngine {
  public static final Set<String> SCHEMES = ImmutableSet.of("http", "https");

  public ListeningExecutorService requestExecutorService;
}
