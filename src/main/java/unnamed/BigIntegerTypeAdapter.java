package unnamed;

import java.io.IOException;
import java.math.BigInteger;

public class BigIntegerTypeAdapter extends ValueAdapter {
    @Override
    public final Object read(JsonInput in) {
        // 9 is the null token
        if (in.peek() == 9) {
            in.skipNull();
            return null;
        }
        String value = in.readString();
        try {
            CommonUtils.checkNumberLength(value);
            return new BigInteger(value);
        } catch (NumberFormatException e) {
            throw new JsonParseError(FirebaseAuthFactory.builderOf("Failed parsing '", value, "' as BigInteger; at path ").append(in.path()).toString(), e);
        }
    }

    @Override
    public final void write(JsonOutput out, Object obj) throws IOException {
        out.writeNumber((BigInteger) obj);
    }
}
