/*
 * Wraps the SearchObj of a search result; obj stays null until setObj is called.
 */
package cn.com.torrovo.trade.bean.search;

/**
 * @Description 搜索基础实体类
 */
public class SearchData {
    //返回的信息实体
    private SearchObj obj;

    public SearchObj getObj() {
        return obj;
    }

    public void setObj(SearchObj obj) {
        this.obj = obj;
    }
}
