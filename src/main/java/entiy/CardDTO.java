/*
 * Holds a draw result: one single item, a list of all items, a lucky flag and a time flag.
 * CardDetailsDTO here is the class's own type parameter, so single and all hold whatever type the
 * caller binds it to.
 */
package entiy;

import java.util.List;

/**
 *测试抽奖抽中的规则总实体
 */

public class CardDTO<CardDetailsDTO> {

    private CardDetailsDTO single;
    private List<CardDetailsDTO> all;
    /**
     * is_lucky is an int that starts at 0 before it is set.
     */
    private int is_lucky;
    private String time_flag;

    public String getTime_flag() {
        return time_flag;
    }

    public void setTime_flag(String time_flag) {
        this.time_flag = time_flag;
    }

    public CardDetailsDTO getSingle() {
        return single;
    }

    public void setSingle(CardDetailsDTO single) {
        this.single = single;
    }

    public List<CardDetailsDTO> getAll() {
        return all;
    }

    public void setAll(List<CardDetailsDTO> all) {
        this.all = all;
    }

    public int getIs_lucky() {
        return is_lucky;
    }

    public void setIs_lucky(int is_lucky) {
        this.is_lucky = is_lucky;
    }

}
