/*
 * Wraps a list of TestReportListDTO entries in testReportList, with a plain getter and setter.
 */
package entiy;

import java.util.List;

public class OutTestReportListDTO {
    private List<TestReportListDTO> testReportList;

    public List<TestReportListDTO> getTestReportList() {
        return testReportList;
    }

    public void setTestReportList(List<TestReportListDTO> testReportList) {
        this.testReportList = testReportList;
    }
}
