/*
 * Wraps one videoID String behind a getter and setter; null until set.
 */
package entiy;

public class WebVideoDTO {
    private String videoID;

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }
}
