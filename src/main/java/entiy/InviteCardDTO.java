/*
 * Wraps a single card string behind a getter and setter with no checks.
 */
package entiy;

public class InviteCardDTO {
    private String card;

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
