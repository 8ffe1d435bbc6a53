/*
 * Runs one of five screen actions chosen by the byte given at construction, against an activity
 * that must be assigned before invoke is called. Code 0 returns the activity's notification
 * manager, while 1, 2, 3 and every other value act through the activity and return Unit.
 */
package com.google.android.apps.magicportrait

import android.app.ActivityOptions
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent

class MagicPortraitAction(private val classId: Byte) : () -> Any {
    /**
     * Must be assigned before invoke; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: MagicPortraitActivity

    override fun invoke(): Any {
        when (classId) {
            // Only this branch returns something other than Unit.
            0.toByte() ->
                return activity.context.getSystemService("notification")!! as NotificationManager
            1.toByte() -> {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle("[DEBUG] Choose destination")
                builder.setItems(
                    arrayOf<CharSequence?>("Home", "Lock", "Home & Lock"),
                    LaunchEngineClickListener(activity = activity),
                )
                builder.setCancelable(true)
                builder.create().show()
            }
            2.toByte() -> {
                val intent = Intent("android.intent.action.GET_CONTENT")
                intent.setType("image/*")
                activity.startActivityForResult(intent, 52)
            }
            3.toByte() -> activity.onBackPressedDispatcher.onBackPressed()
            else -> {
                val intent = Intent()
                intent.setClassName(
                    "com.google.android.apps.ai.icons",
                    "com.google.android.apps.ai.icons.catsmile.ui.feedback.FeedbackActivity",
                )
                intent.putExtra(
                    "PrefabId",
                    activity.editorVideoInteractor.activeCinemagraphPrefabId.value as String,
                )
                intent.addFlags(65536)
                activity.startActivity(intent, ActivityOptions.makeBasic().setShareIdentityEnabled(true).toBundle())
            }
        }
        return Unit
    }
}
