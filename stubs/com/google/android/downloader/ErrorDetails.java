// Stand-in for the downloader's error details (not served by any registry): the type RequestException carries.
package com.google.android.downloader;

public abstract class ErrorDetails {
}
