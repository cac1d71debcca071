/*
 * One clock-in entry holding an image string and a nested SkipUrlBean that holds a url string. The
 * link sits one level down, so readers go through getSkip_url(), which is null when unset.
 */
package entiy;

public class ClockInDTO {
    private String image;
    private SkipUrlBean skip_url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public SkipUrlBean getSkip_url() {
        return skip_url;
    }

    public void setSkip_url(SkipUrlBean skip_url) {
        this.skip_url = skip_url;
    }

    public static class SkipUrlBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
