/*
 * A Callable that runs one of two SharedPreferences operations on the download metadata stored for
 * one Uri. The byte given to the constructor picks the operation: 0 removes the content-tag and
 * last-modified entries, and any other value reads them into an Optional. metadata and uri must be
 * assigned before call(). Both paths synchronize on the metadata object's lock, so these removals
 * and reads never interleave with each other.
 */
package com.google.android.libraries.mobiledatadownload.file.integration.downloader;

import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.downloader.AutoValue_DownloadMetadata;
import com.google.common.base.Optional;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class SharedPreferencesDownloadMetadata$$ExternalSyntheticLambda0 implements Callable {
    public final byte $r8$classId;
    public SharedPreferencesDownloadMetadata metadata;
    public Uri uri;

    public SharedPreferencesDownloadMetadata$$ExternalSyntheticLambda0(byte b) {
        $r8$classId = b;
    }

    @Override
    public final Object call() throws IOException {
        Optional optional;
        switch ($r8$classId) {
            case 0:
                // Removes the stored metadata for the uri.
                SharedPreferencesDownloadMetadata sharedPreferencesDownloadMetadata = metadata;
                Uri uri = this.uri;
                Object obj = sharedPreferencesDownloadMetadata.lock;
                synchronized (obj) {
                    SharedPreferences.Editor edit = sharedPreferencesDownloadMetadata.sharedPrefs.edit();
                    // Both keys come from getKey with the same uri and a different key kind. A
                    // single commit therefore drops the two entries together.
                    edit.remove(SharedPreferencesDownloadMetadata.getKey(uri, SharedPreferencesDownloadMetadata$Key.CONTENT_TAG));
                    edit.remove(SharedPreferencesDownloadMetadata.getKey(uri, SharedPreferencesDownloadMetadata$Key.LAST_MODIFIED_TIME_SECS));
                    // commit() writes synchronously and reports failure as false, which becomes an
                    // IOException. On success the callable returns null, since a removal has no
                    // value to report.
                    if (edit.commit()) {
                        optional = null;
                    } else {
                        throw new IOException("Failed to commit");
                    }
                }
                return optional;
            default:
                // Reads the stored metadata for the uri, if any.
                SharedPreferencesDownloadMetadata sharedPreferencesDownloadMetadata2 = metadata;
                Uri uri2 = this.uri;
                synchronized (sharedPreferencesDownloadMetadata2.lock) {
                    // Presence is decided by the content-tag key alone. If that key exists but the
                    // time key does not, getLong falls back to 0.
                    if (sharedPreferencesDownloadMetadata2.sharedPrefs.contains(SharedPreferencesDownloadMetadata.getKey(uri2, SharedPreferencesDownloadMetadata$Key.CONTENT_TAG))) {
                        String string = sharedPreferencesDownloadMetadata2.sharedPrefs.getString(SharedPreferencesDownloadMetadata.getKey(uri2, SharedPreferencesDownloadMetadata$Key.CONTENT_TAG), "");
                        long j = sharedPreferencesDownloadMetadata2.sharedPrefs.getLong(SharedPreferencesDownloadMetadata.getKey(uri2, SharedPreferencesDownloadMetadata$Key.LAST_MODIFIED_TIME_SECS), 0);
                        // The constructor takes the time first and the tag second. For example, a
                        // stored tag "abc" with time 42 yields metadata (42, "abc").
                        optional = Optional.of(new AutoValue_DownloadMetadata(j, string));
                    } else {
                        // The shared empty Optional, returned when nothing is stored for this uri.
                        optional = Optional.absent();
                    }
                }
                return optional;
        }
    }
}
