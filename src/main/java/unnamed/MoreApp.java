package unnamed;

/** A house ad from the settings' MORE_APP list: another app of the account, shown in the ad slots. */
public class MoreApp {
    private String appName;
    private String appLogo;
    private String packageName;
    private String appBanner;
    private String shortDescription;
    private String fullDescription;
    private int adMarketing;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** Where a tap on the ad leads: an http link, or the package name opened in the store. */
    public String getAppLink() {
        return packageName;
    }

    public String getAppBanner() {
        return appBanner;
    }

    public void setAppBanner(String appBanner) {
        this.appBanner = appBanner;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /** The line shown under the name in the ad slots: the short description. */
    public String getDescription() {
        return shortDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public int getAdMarketing() {
        return adMarketing;
    }

    public void setAdMarketing(int adMarketing) {
        this.adMarketing = adMarketing;
    }
}
