// Plain stand-in for the 7moor customer-service SDK (not served here; no chat server is contacted): reads the emoji list ("file.ext,character" lines)
// from the app's asset "emoji"; no asset gives an empty list.
package com.moor.imkf.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MoorUtils {
    private static final String EMOJI_ASSET = "emoji";

    public static List<String> getEmojiFile(Context context) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(EMOJI_ASSET), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            return new ArrayList<>();
        }
        return lines;
    }
}
