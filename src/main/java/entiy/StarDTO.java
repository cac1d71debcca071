/*
 * Holds a single String type through a getter and setter; null until set.
 */
package entiy;

public class StarDTO {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
