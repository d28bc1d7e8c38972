/*
 * Turns a message's credential map into a credential: null when providerId is missing, a
 * PhoneCredential with phoneNumber for "phone", else a plain ParsedCredential.
 */
package unnamed;

import java.util.Map;

public final class CredentialParser {
    public static ParsedCredential parse(Map map) {
        String providerId = (String) map.get("providerId");
        if (providerId == null) {
            return null;
        }
        if (providerId.equals("phone")) {
            return new PhoneCredential((String) map.get("phoneNumber"));
        }
        return new ParsedCredential(providerId);
    }
}
