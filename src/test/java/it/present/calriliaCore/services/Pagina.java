/*
 * Holds paging parameters for the tests: page size, a page number counted from 1, and an optional
 * sort column with its direction, from which it derives the query offset and the order-by clause.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.common.IParametriPaginazione;

/** Paging parameters as the front ends pass them. */
class Pagina implements IParametriPaginazione
{
    private int pageSize, pageNum;
    private String sort = "", order = "";
    Pagina(int pageSize, int pageNum) { this.pageSize = pageSize; this.pageNum = pageNum; }
    Pagina(int pageSize, int pageNum, String sort, String order) { this(pageSize, pageNum); this.sort = sort; this.order = order; }
    public String getSort() { return sort; }
    public void setSort(String sort) { this.sort = sort; }
    public String getOrder() { return order; }
    public void setOrder(String order) { this.order = order; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    /**
     * Pages count from 1. For example, page 2 of size 10 gives offset (2-1)*10 = 10, while page 0
     * would give a negative offset.
     */
    public int getFirstResult() { return (pageNum - 1) * pageSize; }
    public int getMaxResults() { return pageSize; }
    /**
     * An empty sort yields no clause. Otherwise sort and order are appended as given, for example
     * " order by ragSociale asc".
     */
    public String getSortOrderString() { return sort.isEmpty() ? "" : " order by " + sort + " " + order; }
}
