/*
 * Wraps a single int sign count that starts at 0 and is read and replaced through one accessor
 * pair.
 */
package entiy;

public class SignMainDTO {
    private int signCount;

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }
}
