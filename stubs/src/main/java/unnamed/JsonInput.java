// Stand-in for the app's JSON reader: a Gson JsonReader, its I/O errors as JsonParseError.
package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public final class JsonInput {
    private final JsonReader reader;

    public JsonInput(JsonReader reader) {
        this.reader = reader;
    }

    public int peek() {
        try {
            return this.reader.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new JsonParseError(e.getMessage(), e);
        }
    }

    public void skipNull() {
        try {
            this.reader.nextNull();
        } catch (IOException e) {
            throw new JsonParseError(e.getMessage(), e);
        }
    }

    public String readString() {
        try {
            return this.reader.nextString();
        } catch (IOException e) {
            throw new JsonParseError(e.getMessage(), e);
        }
    }

    public String path() {
        return this.reader.getPreviousPath();
    }
}
