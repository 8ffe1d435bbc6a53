/*
 * Turns WallpaperColors into JSON with two parallel arrays, colorValues and colorPopulation, whose
 * entries match by index. The object also carries the color hints int.
 */
package com.google.android.apps.magicportrait.utils;

import android.app.WallpaperColors;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class WallpaperColorsUtils {
  public static JSONObject storeBitmapColorsInJson(WallpaperColors wallpaperColors) throws JSONException {
    // Both getClass() calls act as null checks and throw NullPointerException on a null argument
    // or null map.
    wallpaperColors.getClass();
    Map<Integer, Integer> colorValueToColorPopulation = wallpaperColors.getAllColors();
    colorValueToColorPopulation.getClass();

    JSONArray colorValues = new JSONArray();
    JSONArray colorPopulation = new JSONArray();
    // Order follows the map's iteration order. For example, {0xFF0000→10, 0x00FF00→5} yields
    // colorValues [0xFF0000, 0x00FF00] and colorPopulation [10, 5].
    for (Map.Entry<Integer, Integer> entry : colorValueToColorPopulation.entrySet()) {
      int colorValue = entry.getKey();
      int initialPopulation = entry.getValue();
      colorValues.put(colorValue);
      colorPopulation.put(initialPopulation);
    }

    JSONObject wallpaperColorsObject = new JSONObject();
    wallpaperColorsObject.put("colorValues", colorValues);
    wallpaperColorsObject.put("colorPopulation", colorPopulation);
    wallpaperColorsObject.put("colorHint", wallpaperColors.getColorHints());
    return wallpaperColorsObject;
  }
}
