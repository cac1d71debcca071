/*
 * Holds sign-in record data: a running count, a status code for today and two lists whose element
 * type the caller chooses. The accessors store and return values and list references unchanged.
 * Unset lists read as null, and the numeric fields read as 0.
 */
package entiy;

import java.util.List;

/**
 * CalendarDTO here is the name of a type parameter. Inside this class it stands for whatever type
 * the caller supplies, not for any class that shares the name.
 */
public class SignRecordDTO<CalendarDTO> {
    /**
     * todayStatus: 今天签到状态
     * addSignCount：当月累计签到
     * list1: 本周各天的签到状态
     * list2: 本月各天的签到状态
     */

    private long addSignCount;
    /**
     * Stored by reference and null until set. Nothing checks the list lengths against a week or a
     * month.
     */
    private List<CalendarDTO> list1;
    private List<CalendarDTO> list2;

    public int getTodayStatus() {
        return todayStatus;
    }

    public void setTodayStatus(int todayStatus) {
        this.todayStatus = todayStatus;
    }

    /**
     * Declared after its accessors. As an int, it reads 0 until setTodayStatus runs.
     */
    private int todayStatus;

    public List<CalendarDTO> getList1() {
        return list1;
    }

    public void setList1(List<CalendarDTO> list1) {
        this.list1 = list1;
    }

    public List<CalendarDTO> getList2() {
        return list2;
    }

    public void setList2(List<CalendarDTO> list2) {
        this.list2 = list2;
    }

    public long getAddSignCount() {
        return addSignCount;
    }

    public void setAddSignCount(long addSignCount) {
        this.addSignCount = addSignCount;
    }
}
