/*
 * Marker type for the object handed to each FirebaseAuthHandler; it declares no methods.
 */
package unnamed;

public interface ApiHolder {
}
