/*
 * Persists wallpaper asset entries as a JSON array string in shared preferences. Each entry
 * becomes an object holding its asset id and the name of its effect type.
 */
package com.google.android.apps.magicportrait;

import android.content.Context;
import android.util.Log;

import com.google.android.apps.magicportrait.assets.StoredAssetsEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class MagicPortraitPreferences {
    public Context context;

    /**
     * Keeps the asset id and effect type of each entry, in order, in device-protected storage, where
     * WallpaperAssetsManagerImpl reads them back.
     */
    public void saveStoredAssets(List<StoredAssetsEntry> storedAssets) {
        JSONArray array = new JSONArray();
        try {
            for (StoredAssetsEntry entry : storedAssets) {
                JSONObject obj = new JSONObject();
                obj.put("assets_id", entry.getAssetsId());
                // name() stores the enum constant's name, so renaming a constant changes what is
                // saved.
                obj.put("effect_type", entry.getEffectType().name());
                array.put(obj);
            }
        } catch (JSONException e) {
            Log.e("MagicPortraitPreferences", "Error encoding stored assets", e);
            // If encoding fails, nothing is written and the earlier stored value stays in place.
            return;
        }
        // apply() commits the edit asynchronously, so the method returns before the write reaches
        // disk.
        context.createDeviceProtectedStorageContext()
                .getSharedPreferences("magic_portrait_preferences", Context.MODE_PRIVATE)
                .edit()
                .putString("stored_assets", array.toString())
                .apply();
    }
}
