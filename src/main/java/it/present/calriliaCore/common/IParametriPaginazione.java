/*
 * Contract for paging and sorting settings: sort field, order, page size and page number, plus
 * getters without setters for first result, maximum results and the sort-order string.
 */
package it.present.calriliaCore.common;

public interface IParametriPaginazione {
		
	public String getSort();
	public void setSort(String sort);
	
	public String getOrder();
	public void setOrder(String order);
	
	public int getPageSize();
	public void setPageSize(int pageSize);
	
	public int getPageNum();
	public void setPageNum(int pageNum);

	public int getFirstResult();
	public int getMaxResults();
	
	public String getSortOrderString();
	
}
