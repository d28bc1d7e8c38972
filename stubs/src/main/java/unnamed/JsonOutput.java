// Stand-in for the app's JSON writer: a Gson JsonWriter.
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class JsonOutput {
    private final JsonWriter writer;

    public JsonOutput(JsonWriter writer) {
        this.writer = writer;
    }

    public void writeNumber(Number number) throws IOException {
        this.writer.value(number);
    }
}
