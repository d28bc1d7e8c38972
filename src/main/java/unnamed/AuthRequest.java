/*
 * First argument of every user message: the app name whose FirebaseAuth is used, and an optional
 * tenant.
 */
package unnamed;

public final class AuthRequest {
    public String appName;
    public String tenantId;
}
