// Stand-in for the app's JSON parse error: a Gson JsonParseException (Gson's JsonSyntaxException is final).
package unnamed;

import com.google.gson.JsonParseException;

public final class JsonParseError extends JsonParseException {
    public JsonParseError(String message, Throwable cause) {
        super(message, cause);
    }
}
