/*
 * Carries paging state for a list response. It holds the current, next and previous page numbers,
 * the page size, the first and last row of the page, the total pages and total rows, and whether a
 * next or previous page exists. Every value is stored exactly as set and none is derived from
 * another. Callers must therefore set them consistently, for example hasNext together with
 * nextPage and totalPages.
 */
package entiy;

public class PageControllerDTO {
    /**
     * Primitive fields default to 0 and false. An object whose setters were never called therefore
     * reports page 0, with no next or previous page.
     */
    private long currentPage;

    private boolean hasNext;

    private boolean hasPrevious;

    private long nextPage;

    private long pageEndRow;

    private long pageSize;

    private long pageStartRow;

    private long previousPage;

    /**
     * This is not computed from totalRowsAmount and pageSize here, so a caller that changes one
     * must update the other.
     */
    private long totalPages;

    private long totalRowsAmount;

    public long getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(long currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public boolean isHasPrevious() {
        return hasPrevious;
    }

    public void setHasPrevious(boolean hasPrevious) {
        this.hasPrevious = hasPrevious;
    }

    public long getNextPage() {
        return nextPage;
    }

    public void setNextPage(long nextPage) {
        this.nextPage = nextPage;
    }

    public long getPageEndRow() {
        return pageEndRow;
    }

    public void setPageEndRow(long pageEndRow) {
        this.pageEndRow = pageEndRow;
    }

    public long getPageSize() {
        return pageSize;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }

    public long getPageStartRow() {
        return pageStartRow;
    }

    public void setPageStartRow(long pageStartRow) {
        this.pageStartRow = pageStartRow;
    }

    public long getPreviousPage() {
        return previousPage;
    }

    public void setPreviousPage(long previousPage) {
        this.previousPage = previousPage;
    }

    public long getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(long totalPages) {
        this.totalPages = totalPages;
    }

    public long getTotalRowsAmount() {
        return totalRowsAmount;
    }

    public void setTotalRowsAmount(long totalRowsAmount) {
        this.totalRowsAmount = totalRowsAmount;
    }
}
