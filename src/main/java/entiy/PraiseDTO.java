/*
 * Holds one count as a string, so it must be parsed before arithmetic.
 */
package entiy;

public class PraiseDTO {
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
