/*
 * Holds one shared instance, created at class initialization; the class declares no other members.
 */
package com.google.android.apps.magicportrait.modeldownload;

public final class MDDConfigModule$Companion$provideFileDownloader$downloader$1 {
  public static final MDDConfigModule$Companion$provideFileDownloader$downloader$1 INSTANCE = new MDDConfigModule$Companion$provideFileDownloader$downloader$1();
}
