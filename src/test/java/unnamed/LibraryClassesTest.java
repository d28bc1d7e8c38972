/*
 * Tests the library classes bundled with the plug-in: the BigInteger Gson adapter's reading,
 * writing and rejections, NativeAudioTrackData's value equality and toString, and building and
 * parsing ProtoMessage's payload.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.math.BigInteger;
import java.util.Arrays;

import org.junit.Test;

public class LibraryClassesTest {
    /**
     * Registered so BigInteger values go through BigIntegerTypeAdapter rather than Gson's built-in
     * handling.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapter(BigInteger.class, new BigIntegerTypeAdapter()).create();
    /**
     * Gives the bad value a field, so the error can name its JSON path $.a.
     */
    static final class Holder {
        BigInteger a;
    }

    private final byte[] abc = {0x61, 0x62, 0x63};

    /**
     * Takes ints so wire bytes need no cast at each call; each is narrowed to a byte.
     */
    private static ProtoMessage parse(int... wire) throws InvalidMessageException {
        byte[] bytes = new byte[wire.length];
        for (int i = 0; i < wire.length; i++) {
            bytes[i] = (byte) wire[i];
        }
        return ProtoMessage.parseFrom(new LiteralBytes(bytes), new ExtensionTable());
    }

    @Test
    public void bigIntegerTypeAdapterReadsAndWritesNumbers() {
        // A quoted string and a bare JSON number both read, and JSON null gives null.
        assertEquals(new BigInteger("123456789012345678901234567890"),
                gson.fromJson("\"123456789012345678901234567890\"", BigInteger.class));
        assertEquals(new BigInteger("98765432109876543210"), gson.fromJson("98765432109876543210", BigInteger.class));
        assertNull(gson.fromJson("null", BigInteger.class));
        // Writing gives a bare number, not a quoted string.
        assertEquals("98765432109876543210", gson.toJson(new BigInteger("98765432109876543210")));
    }

    @Test
    public void bigIntegerTypeAdapterRejectsBadNumbers() {
        JsonSyntaxException error = assertThrows(JsonSyntaxException.class,
                () -> gson.fromJson("{\"a\": \"12x\"}", Holder.class));
        // The message names the rejected text and the JSON path.
        assertEquals("Failed parsing '12x' as BigInteger; at path $.a", error.getMessage());
        // 10001 digits, one more than the 10000 that CommonUtils.checkNumberLength allows, must be
        // rejected too.
        assertThrows(JsonSyntaxException.class, () -> gson.fromJson("1".repeat(10001), BigInteger.class));
    }

    @Test
    public void nativeAudioTrackDataComparesItsTracks() {
        NativeAudioTrackData data = new NativeAudioTrackData(Arrays.asList("en", "fr"));
        // Equality and hashCode follow the contents of the track list.
        assertEquals(data, new NativeAudioTrackData(Arrays.asList("en", "fr")));
        assertEquals(data.hashCode(), new NativeAudioTrackData(Arrays.asList("en", "fr")).hashCode());
        assertNotEquals(data, new NativeAudioTrackData(Arrays.asList("de")));
        assertEquals("NativeAudioTrackData(exoPlayerTracks=[en, fr])", data.toString());
    }

    @Test
    public void protoMessageBuildsAndParsesItsPayload() throws Exception {
        assertArrayEquals(abc, ProtoMessage.newBuilder().setPayload(new LiteralBytes(abc)).build().getPayload().bytes);
        assertArrayEquals(abc, parse(0x0A, 3, 0x61, 0x62, 0x63).getPayload().bytes);
    }

    @Test
    public void protoMessageParsingSkipsUnknownFieldsAndRejectsTruncatedBytes() throws Exception {
        // A different field comes before the payload and must be skipped.
        assertArrayEquals(abc, parse(0x12, 1, 0x7A, 0x0A, 3, 0x61, 0x62, 0x63).getPayload().bytes);
        // No bytes at all give an empty payload, not null.
        assertEquals(0, parse().getPayload().bytes.length);
        // The length prefix promises 5 bytes but only 1 follows, so parsing must throw.
        assertThrows(InvalidMessageException.class, () -> parse(0x0A, 5, 0x61));
    }
}
