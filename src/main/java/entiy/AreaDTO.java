/*
 * Holds an area id as a long and an area name as a string; the id is 0 until it is set.
 */
package entiy;

public class AreaDTO {
    private long area_id;
    private String area_name;

    public long getArea_id() {
        return area_id;
    }

    public void setArea_id(long area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
}
