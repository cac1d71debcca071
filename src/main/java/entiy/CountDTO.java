/*
 * Holds count and sum as strings, not numbers, each with a getter and a setter.
 */
package entiy;

public class CountDTO {
    private String count;
    private String sum;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
