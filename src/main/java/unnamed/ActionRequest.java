/*
 * Argument of the provider messages, naming the provider to link or reauthenticate with.
 */
package unnamed;

public final class ActionRequest {
    public String providerId;
}
