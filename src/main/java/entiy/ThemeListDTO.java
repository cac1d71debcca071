/*
 * Mutable bean of an int id and four String fields, exposed through plain getters and setters.
 */
package entiy;

public class ThemeListDTO {
    /**
     * An int rather than a long, unlike the ids in ReportArrayDTO and ThemeUserListDTO; it
     * defaults to 0 when unset.
     */
    private int id;
    /**
     * image and main_image are independent Strings; nothing here falls back from one to the other.
     */
    private String image;
    private String main_image;
    private String t_describe;
    private String theme_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMain_image() {
        return main_image;
    }

    public void setMain_image(String main_image) {
        this.main_image = main_image;
    }

    public String getT_describe() {
        return t_describe;
    }

    public void setT_describe(String t_describe) {
        this.t_describe = t_describe;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }
}
