// Stand-in for Firebase Auth's action code settings builder.
package unnamed;

public final class ActionSettingsBuilder {
    public String url;
    public String dynamicLinkDomain;
    public String linkDomain;
    public boolean handleCodeInApp;
    public String androidPackageName;
    public boolean androidInstallApp;
    public String androidMinimumVersion;
    public String iOSBundleId;
}
