/*
 * Carries one page of seniorityList entries together with the PageControllerDTO for that page.
 */
package entiy;

import java.util.List;

/**
 * QualificationDTO here is this class's own type parameter. The list therefore holds whatever type
 * a caller binds, not an entiy class of that name.
 */
public class OutQualificationArrayDTO <QualificationDTO>{
    private List<QualificationDTO> seniorityList;
    private PageControllerDTO pageControllerDTO;

    public PageControllerDTO getPageControllerDTO() {
        return pageControllerDTO;
    }

    public void setPageControllerDTO(PageControllerDTO pageControllerDTO) {
        this.pageControllerDTO = pageControllerDTO;
    }

    public List<QualificationDTO> getSeniorityList() {
        return seniorityList;
    }

    public void setSeniorityList(List<QualificationDTO> seniorityList) {
        this.seniorityList = seniorityList;
    }
}
