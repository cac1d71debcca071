/*
 * Two-String bean for an id and a token, each behind a getter and setter and null until set.
 */
package entiy;

public class userData {
    private String id;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
