/*
 * Carries paging and usage counters for a list response in a Serializable bean. It answers two
 * paging questions from those counters: whether a given page has a successor, and whether the
 * current page is the first. The numeric fields are boxed Integers, so they stay null until set.
 */
package cn.talbenia.cytevia.lib.common.domain;

import java.io.Serializable;

public class PageInfoBean implements Serializable {
    private static final long serialVersionUID = -8281017580954328961L;
    private Integer count;
    private Integer pageNo;
    private Integer pageSize;
    private Integer publishH5CountInMonth;
    private Integer total;
    private Integer totalFee;
    private Integer useCount;

    // 新完成是否结束的标志

    private boolean isEnd;
	/**
	 * isEnd() and setEnd() read and write this field.
	 */
	private boolean end;

    public boolean isEnd() {
        return  end;
    }



public void setEnd(boolean end) {
    this.end = end;
}

    public Integer getCount() {
        return count;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getPublishH5CountInMonth() {
        return publishH5CountInMonth;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getTotalFee() {
        return totalFee;
    }

    public Integer getUseCount() {
        return useCount;
    }

    /**
     * This static accessor returns the class's serialization UID and touches no instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPublishH5CountInMonth(Integer publishH5CountInMonth) {
        this.publishH5CountInMonth = publishH5CountInMonth;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setTotalFee(Integer totalFee) {
        this.totalFee = totalFee;
    }

    public void setUseCount(Integer useCount) {
        this.useCount = useCount;
    }

    /**
     * True when page is below count. For example, with count 5, page 4 gives true and page 5 gives
     * false. count is unboxed here, so it must be set before this call or a NullPointerException
     * is thrown.
     */
    public boolean hasNextPage(int page) {
        return  page >= count ? false : true;
    }
    /**
     * Comparing with the int 1 unboxes pageNo, so pageNo must be non-null. A value of 1 means the
     * first page.
     */
    public boolean isFirstPage() {
        return pageNo == 1;
    }

}
