/*
 * Pretty-prints a JSON object or array string with four-space indentation through org.json. Null
 * or blank input gives an empty string, and any parse failure is wrapped in a FormatException.
 */
package com.nj.baijiayun.logger.formater;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonFormatter implements IFormatter<String> {

    private static final int JSON_INDENT = 4;

    @Override
    public String format(String json) throws FormatException {
        String message = null;
        if (json == null) {
            return "";
        }
        if (json.trim().length() == 0) {
            return "";
        }
        try {
            if (startsWith(json, "{")) {

                JSONObject jsonObject = new JSONObject(json);
                message = jsonObject.toString(JSON_INDENT);
            } else if (startsWith(json, "[")) {
                JSONArray jsonArray = new JSONArray(json);
                message = jsonArray.toString(JSON_INDENT);
            } else {
                throw new FormatException("Parse JSON error. JSON string:" + json);
            }
            return message;
        } catch (Exception e) {
            throw new FormatException("Parse JSON error. JSON string:" + json, e);
        }
    }

    private boolean startsWith(String json, String pattern) {
        if (json.startsWith(pattern)) {
            return true;
        }

        String lineSeparator = System.lineSeparator();

        int lineSize = 0;
        // Counts whole leading copies of the platform separator. For example, with "\n" the input
        // "\n\n[1]" gives 2, so the pattern is tested at index 2.
        while (json.startsWith(lineSeparator, lineSeparator.length() * lineSize)) {
            lineSize++;
        }

        return json.startsWith(pattern, lineSize * lineSeparator.length());
    }
}
