/*
 * Mutable bean of five String fields with plain getters and setters and no logic.
 */
package entiy;

public class TestMessagesDTO {
    private String create_time;
    /**
     * level is a String, so ordering or comparing it numerically needs parsing by the caller.
     */
    private String level;
    private String user_image;
    private String user_name;
    /**
     * The field and its accessors share the spelling comtent, matching the field of the same name
     * in TwoMessDTO.
     */
    private String comtent;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getComtent() {
        return comtent;
    }

    public void setComtent(String comtent) {
        this.comtent = comtent;
    }
}
