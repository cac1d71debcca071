/*
 * Holds TestMessageDetailsDTO entries under the name proList. The list is null until setProList is
 * called.
 */
package entiy;

import java.util.List;

public class OutTestMessageDetailsDTO {
    private List<TestMessageDetailsDTO> proList;

    public List<TestMessageDetailsDTO> getProList() {
        return proList;
    }

    public void setProList(List<TestMessageDetailsDTO> proList) {
        this.proList = proList;
    }
}
