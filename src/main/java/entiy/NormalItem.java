/*
 * Wraps one title string that can be set through either constructor or the setter; the no-argument
 * constructor leaves it null.
 */
package entiy;

public class NormalItem {
    private String title;

    public NormalItem() {
    }

    public NormalItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
