// Stand-in for the app's Gson type adapter base: hands Gson's reader and writer on as JsonInput and JsonOutput.
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class ValueAdapter extends TypeAdapter<Object> {
    public abstract Object read(JsonInput in);

    public abstract void write(JsonOutput out, Object obj) throws IOException;

    @Override
    public final Object read(JsonReader in) {
        return read(new JsonInput(in));
    }

    @Override
    public final void write(JsonWriter out, Object obj) throws IOException {
        write(new JsonOutput(out), obj);
    }
}
