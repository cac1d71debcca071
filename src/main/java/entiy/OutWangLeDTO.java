/*
 * Wraps a list of WangLeDTO entries under data; the list is null until set.
 */
package entiy;

import java.util.List;

public class OutWangLeDTO {
    private List<WangLeDTO>data;

    public List<WangLeDTO> getData() {
        return data;
    }

    public void setData(List<WangLeDTO> data) {
        this.data = data;
    }
}
