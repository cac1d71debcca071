/*
 * Holds an id string, an int isCheck and a type_name string; isCheck is a plain int, not a
 * boolean, and starts at 0.
 */
package entiy;

public class CooperationDTO {
    private String id;
    private int isCheck;
    private String type_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
