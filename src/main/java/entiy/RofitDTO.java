/*
 * Carries one record that mixes text fields with primitive ints for category, mission id and piece
 * count. Each accessor reads or replaces a single field without validation.
 */
package entiy;

public class RofitDTO {

    private String content;
    private String status;
    /**
     * The int fields start at 0 when unset, so a category, mission_id or m_pieces of 0 may simply
     * mean never set.
     */
    private int category;
    private int mission_id;
    private String m_name;
    private int m_pieces;
    /**
     * Kept as text even though m_pieces is an int. Any arithmetic combining the two needs parsing
     * first.
     */
    private String effect_num;
    private String m_image;
    public String getM_image() {
        return m_image;
    }

    public void setM_image(String m_image) {
        this.m_image = m_image;
    }

    public String getEffect_num() {
        return effect_num;
    }

    public void setEffect_num(String effect_num) {
        this.effect_num = effect_num;
    }

    public int getM_pieces() {
        return m_pieces;
    }

    public void setM_pieces(int m_pieces) {
        this.m_pieces = m_pieces;
    }

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    public int getMission_id() {
        return mission_id;
    }

    public void setMission_id(int mission_id) {
        this.mission_id = mission_id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
