/*
 * Holds a token string, a userData value and a zzzz string.
 */
package entiy;

public class OutCookeiDTO {
    private String token;
    /**
     * The field has the same name as its type, userData, and Java tells the two apart by their
     * position in the declaration.
     */
    private userData userData;
    private String zzzz;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public userData getUserData() {
        return userData;
    }

    public void setUserData(userData userData) {
        this.userData = userData;
    }

    public String getZzzz() {
        return zzzz;
    }

    public void setZzzz(String zzzz) {
        this.zzzz = zzzz;
    }
}
