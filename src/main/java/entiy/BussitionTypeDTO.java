/*
 * Wraps the bounty task list as one list of CooperationDTO, null until set.
 */
package entiy;

import java.util.List;

/**
 *赏金任务列表的总实体
 */

public class BussitionTypeDTO {

    private List<CooperationDTO> result;

    public List<CooperationDTO> getResult() {
        return result;
    }

    public void setResult(List<CooperationDTO> result) {
        this.result = result;
    }
}
