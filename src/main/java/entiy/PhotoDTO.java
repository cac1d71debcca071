/*
 * Wraps a single result string behind an unchecked getter and setter.
 */
package entiy;

public class PhotoDTO {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
