/*
 * Describes one entry made of an id, an image string, two int codes and a nested SkipUrlBean that
 * holds six strings. Values are only stored and returned, and nothing here checks them or links
 * them to each other.
 */
package entiy;

public class MainTurnDTO {
    private String id;
    private String image;
    /**
     * show_type and type are ints, so each reads 0 until set, which can't be told apart from an
     * explicit 0.
     */
    private int show_type;
    /**
     * skip_url stays null until set, so callers must check it before reading its fields.
     */
    private SkipUrlBean skip_url;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public SkipUrlBean getSkip_url() {
        return skip_url;
    }

    public void setSkip_url(SkipUrlBean skip_url) {
        this.skip_url = skip_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static nested, so it can be created on its own. Its type field is a String, unlike the outer
     * int type, so the two values can't be used in place of each other.
     */
    public static class SkipUrlBean {
        private String id;
        private String pid;
        private String provider_id;
        private String pType;
        private String type;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getProvider_id() {
            return provider_id;
        }

        public void setProvider_id(String provider_id) {
            this.provider_id = provider_id;
        }

        /**
         * These accessors keep the field's lowercase p prefix in their names, as getpType and
         * setpType.
         */
        public String getpType() {
            return pType;
        }

        public void setpType(String pType) {
            this.pType = pType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
