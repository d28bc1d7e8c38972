// Stand-in for Firebase Auth's action code settings: the url that its emails link to.
package unnamed;

public final class ActionSettings {
    public final String url;

    public ActionSettings(ActionSettingsBuilder builder) {
        // Keeps only url; Firebase's ActionCodeSettings also keeps the app, link-domain and
        // install settings.
        this.url = builder.url;
    }
}
