/*
 * Three-field bean with a String id, a list of ProDTO and a String, each behind a plain getter and
 * setter.
 */
package entiy;

import java.util.List;

public class TestSpecialDTO {
    private String id;
    private List<ProDTO> proList;
    private String vedio_image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ProDTO> getProList() {
        return proList;
    }

    /**
     * Keeps the caller's list reference; no copy is taken.
     */
    public void setProList(List<ProDTO> proList) {
        this.proList = proList;
    }

    public String getVedio_image() {
        return vedio_image;
    }

    public void setVedio_image(String vedio_image) {
        this.vedio_image = vedio_image;
    }
}
