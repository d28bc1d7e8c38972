// Stand-in for protobuf lite's error for malformed input.
package unnamed;

import java.io.IOException;

public final class InvalidMessageException extends IOException {
    public InvalidMessageException(String message) {
        super(message);
    }
}
