/*
 * BroadcastReceiver whose onReceive ignores the context and intent it is given, so a delivered
 * broadcast has no effect here.
 */
package com.google.android.apps.magicportrait.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class CinemagraphBroadcastReceiver extends BroadcastReceiver {
  @Override
  public final void onReceive(Context context, Intent intent) {
  }
}
