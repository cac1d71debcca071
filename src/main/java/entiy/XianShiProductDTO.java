/*
 * Holds one product entry of the kind XianShiFuLiDTO keeps in current_time: ids, name, image,
 * type, piece count, status and a now_timestamp, all stored as Strings.
 */
package entiy;

public class XianShiProductDTO {

    /**
     * The timestamp is kept as text, so comparing times needs a numeric parse first; compared as
     * Strings, "999" sorts after "1000".
     */
    private String now_timestamp;
    /**
     * piece is a String, so any arithmetic on it needs parsing first.
     */
    private String piece;
    private String pname;
    private String order_image;
    private String p_type;
    /**
     * pid and id are separate String identifiers, and nothing in this class links one to the
     * other.
     */
    private String pid;
    private String id;
    private String status;


    public String getNow_timestamp() {
        return now_timestamp;
    }

    public void setNow_timestamp(String now_timestamp) {
        this.now_timestamp = now_timestamp;
    }

    public String getPiece() {
        return piece;
    }

    public void setPiece(String piece) {
        this.piece = piece;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getOrder_image() {
        return order_image;
    }

    public void setOrder_image(String order_image) {
        this.order_image = order_image;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
