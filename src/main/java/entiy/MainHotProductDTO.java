/*
 * Holds five strings for one product entry, each with plain accessors.
 */
package entiy;

public class MainHotProductDTO {
    /**
     * is_hot and is_qiang are strings rather than booleans, so callers must compare their text to
     * decide a flag; null means the value was never set.
     */
    private String is_hot;
    private String is_qiang;
    private String name;
    private String pic;
    /**
     * piece is also text, so it must be parsed before any arithmetic.
     */
    private String piece;

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getIs_qiang() {
        return is_qiang;
    }

    public void setIs_qiang(String is_qiang) {
        this.is_qiang = is_qiang;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPiece() {
        return piece;
    }

    public void setPiece(String piece) {
        this.piece = piece;
    }
}
