/*
 * Serializable holder for three strings, ad_url, id and url, with a plain getter and setter for
 * each, so it can be passed as a whole through Java serialization.
 */
package entiy;

import java.io.Serializable;

public class ADDTO implements Serializable {
    private String ad_url;
    private String id;
    private String url;

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
