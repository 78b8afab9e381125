package com.jt.hanyong.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Turns a video's stream list ("vodInfos") into a map from stream code (225, 235, 245, 247, 260,
 * 263: the bitrate variants) to the stream's address.
 */
public class VodInfoUtils {

    /**
     * {@code vodInfos} may be the bean list, a map or its JSON text. A JSON object with numeric
     * keys is read as code → address. In a list each entry gives one pair: the code is a
     * three-digit whole-number field (one named like type / rate / definition / format / code
     * first, never an id), the address its first text field that looks like a path or URL (else
     * its first text field). Entries that carry an "isall" different from
     * {@code isall} (the video's 2D / VR kind) are skipped.
     */
    public static HashMap<Integer, String> parseVodInfos(int isall, Object vodInfos) {
        HashMap<Integer, String> result = new HashMap<>();
        if (vodInfos == null) {
            return result;
        }
        JsonElement tree;
        try {
            tree = vodInfos instanceof String
                    ? JsonParser.parseString((String) vodInfos)
                    : new Gson().toJsonTree(vodInfos);
        } catch (RuntimeException e) {
            return result;
        }
        if (tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : tree.getAsJsonObject().entrySet()) {
                Integer code = toInt(entry.getKey());
                if (code != null && entry.getValue().isJsonPrimitive()) {
                    result.put(code, entry.getValue().getAsString());
                }
            }
        } else if (tree.isJsonArray()) {
            for (JsonElement element : tree.getAsJsonArray()) {
                if (element.isJsonObject()) {
                    readEntry(isall, element.getAsJsonObject(), result);
                }
            }
        }
        return result;
    }

    private static void readEntry(int isall, JsonObject entry, Map<Integer, String> result) {
        JsonElement kind = entry.get("isall");
        if (kind != null && kind.isJsonPrimitive() && toInt(kind.getAsString()) != null
                && toInt(kind.getAsString()) != isall) {
            return;
        }
        Integer code = null;
        boolean codeNamed = false;
        String address = null;
        String firstText = null;
        for (Map.Entry<String, JsonElement> field : entry.entrySet()) {
            if (!field.getValue().isJsonPrimitive()) {
                continue;
            }
            JsonPrimitive value = field.getValue().getAsJsonPrimitive();
            String name = field.getKey().toLowerCase(Locale.US);
            Integer number = toInt(value.getAsString());
            if (number != null) {
                if (number < 100 || number > 999 || name.endsWith("id") || name.equals("isall")) {
                    continue;
                }
                boolean named = name.matches(".*(type|rate|defin|format|code|quality|level).*");
                if (code == null || (named && !codeNamed)) {
                    code = number;
                    codeNamed = named;
                }
            } else if (value.isString()) {
                String text = value.getAsString();
                if (firstText == null) {
                    firstText = text;
                }
                if (address == null && (text.contains("/") || text.contains("."))) {
                    address = text;
                }
            }
        }
        if (code != null) {
            result.put(code, address != null ? address : firstText);
        }
    }

    private static Integer toInt(String text) {
        if (text == null || !text.trim().matches("-?\\d{1,9}")) {
            return null;
        }
        return Integer.valueOf(text.trim());
    }
}
