// Stand-in for protobuf lite's extension registry; the app's message has no extensions.
package unnamed;

public final class ExtensionTable {
}
