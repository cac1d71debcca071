/*
 * Holds a defaultIcon string and a jumpUrl string, each stored and returned as given, with no
 * default beyond null.
 */
package entiy;

public class MainNewsDTO {
    private String defaultIcon;
    private String jumpUrl;

    public String getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(String defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
