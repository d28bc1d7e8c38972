/*
 * Converts JSON values to and from BigInteger for Gson. Reading accepts a JSON null or a string or
 * number token and parses its text. Writing passes the value to the JsonWriter.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigInteger;

public class BigIntegerTypeAdapter extends TypeAdapter<BigInteger> {
    @Override
    public final BigInteger read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextString also returns a numeric token as its literal text, so both 123 and "123" reach
        // the parser unchanged.
        String value = in.nextString();
        try {
            CommonUtils.checkNumberLength(value);
            return new BigInteger(value);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException("Failed parsing '" + value + "' as BigInteger; at path " + in.getPreviousPath(), e);
        }
    }

    @Override
    public final void write(JsonWriter out, BigInteger value) throws IOException {
        out.value(value);
    }
}
