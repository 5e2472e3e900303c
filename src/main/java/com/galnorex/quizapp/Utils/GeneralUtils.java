/*
 * Loads a whole asset file into memory and parses it as one JSON array, turning any read or parse
 * failure into an empty array so callers never see an exception.
 */
package com.galnorex.quizapp.Utils;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GeneralUtils {

    /**
     * Reads a JSON array from the app's assets. A missing file, or one that holds no JSON array,
     * is logged and gives an empty array, so the screen shows no rows.
     */
    public static JSONArray readDataForLevel(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1, so a file of any size is read
            // whole before it is decoded as UTF-8 and parsed.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.e("GeneralUtils", "cannot read " + fileName, e);
            return new JSONArray();
        }
    }
}
