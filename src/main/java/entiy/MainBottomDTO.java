/*
 * Holds two icon strings, activityIcon and defaultIcon, set and read independently; neither falls
 * back to the other when it is null.
 */
package entiy;

public class MainBottomDTO {
    private String activityIcon;
    private String defaultIcon;

    public String getActivityIcon() {
        return activityIcon;
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    public String getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(String defaultIcon) {
        this.defaultIcon = defaultIcon;
    }
}
