/*
 * Holds one chart's fields and turns them into a single JSON string with snake_case keys. getKey
 * builds a string key from the input and the save time.
 */
package app.liuyao.core.lib.gua;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A chart as it is sent to the server's collection.
 */
public class QuestionRecord {
    public String question, note, input, thisGuaName, toGuaName;
    public int year, month, day, hour, minute;
    public long saveTime;

    public String serialize() {
        try {
            return new JSONObject().put("question", question).put("note", note).put("input", input)
                    .put("this_gua", thisGuaName).put("to_gua", toGuaName).put("year", year)
                    .put("month", month).put("day", day).put("hour", hour).put("minute", minute)
                    .put("save_time", saveTime).toString();
        } catch (JSONException e) {
            // The checked JSONException from put is rethrown unchecked, so callers of serialize
            // need no try block.
            throw new IllegalStateException(e);
        }
    }

    public String getKey() {
        // For input "012301" and saveTime 42, the key is "012301_42".
        return input + "_" + saveTime;
    }
}
