/*
 * Wraps the check-in records as one list of ClockInDTO, null until set.
 */
package entiy;

import java.util.List;

/**
 *签到
 */

public class ClockInListDTO {
    private List<ClockInDTO> clockInList;

    public List<ClockInDTO> getClockInList() {
        return clockInList;
    }

    public void setClockInList(List<ClockInDTO> clockInList) {
        this.clockInList = clockInList;
    }
}
