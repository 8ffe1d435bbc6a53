// Stand-in for MDD's file groups metadata (not served by any registry): keeps the pending groups and the
// downloaded groups in SharedPreferences, as serialized protos.
package com.google.android.libraries.mobiledatadownload.internal;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.libraries.mobiledatadownload.TimeSource;
import com.google.android.libraries.mobiledatadownload.internal.dagger.MainMddLibModule$$ExternalSyntheticLambda0;
import com.google.common.base.Optional;
import com.google.mobiledatadownload.ClientConfigProto$ClientFileGroup;
import com.google.mobiledatadownload.DownloadConfigProto$DataFileGroup;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.util.Base64;
import java.util.concurrent.Executor;

public final class SharedPreferencesFileGroupsMetadata {
  public Context context;
  public Optional instanceId;
  public Executor sequentialControlExecutor;
  public MainMddLibModule$$ExternalSyntheticLambda0 silentFeedback;
  public TimeSource timeSource;

  public void writePendingGroup(DownloadConfigProto$DataFileGroup group) throws IOException {
    commit(prefs().edit().putString("pending|" + group.getGroupName(), encode(group)));
  }

  /** The pending group of that name, or null. */
  public DownloadConfigProto$DataFileGroup readPendingGroup(String groupName) throws IOException {
    return (DownloadConfigProto$DataFileGroup)
        read("pending|" + groupName, DownloadConfigProto$DataFileGroup.getDefaultInstance().getParserForType());
  }

  /** Keeps group as the downloaded group of that name; it is no longer pending. */
  public void writeDownloadedGroup(String groupName, ClientConfigProto$ClientFileGroup group) throws IOException {
    commit(prefs().edit().putString("downloaded|" + groupName, encode(group)).remove("pending|" + groupName));
  }

  /** The downloaded group of that name, or null. */
  public ClientConfigProto$ClientFileGroup readDownloadedGroup(String groupName) throws IOException {
    return (ClientConfigProto$ClientFileGroup)
        read("downloaded|" + groupName, ClientConfigProto$ClientFileGroup.getDefaultInstance().getParserForType());
  }

  public void clear() throws IOException {
    commit(prefs().edit().clear());
  }

  private SharedPreferences prefs() {
    String name = instanceId.isPresent() ? "mdd_file_groups_" + instanceId.get() : "mdd_file_groups";
    return context.getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  private Object read(String key, Parser parser) throws IOException {
    String value = prefs().getString(key, null);
    return value == null ? null : parser.parseFrom(Base64.getDecoder().decode(value));
  }

  private static String encode(MessageLite message) {
    return Base64.getEncoder().encodeToString(message.toByteArray());
  }

  private static void commit(SharedPreferences.Editor editor) throws IOException {
    if (!editor.commit()) {
      throw new IOException("Failed to commit the file groups metadata");
    }
  }
}
