/*
 * Wraps launch advertisement entries as a list of MainTurnDTO, the same item type that
 * OutMainTurnDTO uses.
 */
package entiy;

import java.util.List;

/*
* 启动广告
* */
public class OutADDTO {


    private List<MainTurnDTO> resultAdver;

    public List<MainTurnDTO> getResultAdver() {
        return resultAdver;
    }

    public void setResultAdver(List<MainTurnDTO> resultAdver) {
        this.resultAdver = resultAdver;
    }
}
