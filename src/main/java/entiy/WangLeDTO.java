/*
 * Plain holder of thirteen String fields describing one product entry (ids, names, image, type,
 * counts, address, sort key and flags), each with a getter and setter that neither checks nor
 * converts anything.
 */
package entiy;

public class WangLeDTO {

    /**
     * Every field is a String, counts and flags included, so any numeric test or flag comparison
     * is left to the code that reads this object.
     */
    private String provider_id;
    private String p_type;
    private String image;
    /**
     * pieces_num stays text, so summing or comparing it needs an explicit parse, which throws on
     * non-numeric text.
     */
    private String pieces_num;
    private String use_detail;
    private String is_ziti;
    private String subtitle;
    private String name;
    /**
     * id is a String, so two ids must be compared with equals rather than ==.
     */
    private String id;
    private String to_the_address;
    /**
     * sort is a String as well, and ordering by it as text puts "10" before "9".
     */
    private String sort;
    private String provider_name;
    private String is_srdz;

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPieces_num() {
        return pieces_num;
    }

    public void setPieces_num(String pieces_num) {
        this.pieces_num = pieces_num;
    }

    public String getUse_detail() {
        return use_detail;
    }

    public void setUse_detail(String use_detail) {
        this.use_detail = use_detail;
    }

    public String getIs_ziti() {
        return is_ziti;
    }

    public void setIs_ziti(String is_ziti) {
        this.is_ziti = is_ziti;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTo_the_address() {
        return to_the_address;
    }

    public void setTo_the_address(String to_the_address) {
        this.to_the_address = to_the_address;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getIs_srdz() {
        return is_srdz;
    }

    public void setIs_srdz(String is_srdz) {
        this.is_srdz = is_srdz;
    }
}
