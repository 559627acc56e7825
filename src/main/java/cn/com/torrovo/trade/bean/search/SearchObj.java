/*
 * Holds the matched products as a list of string lists; the field starts null and is replaced, not
 * merged, by the setter.
 */
package cn.com.torrovo.trade.bean.search;

import java.util.List;

/**
 * @Description 搜索信息实体类
 */
public class SearchObj {
    //匹配到的产品列表
    private List<List<String>> matchingProducts;

    public List<List<String>> getMatchingProducts() {
        return matchingProducts;
    }

    public void setMatchingProducts(List<List<String>> matchingProducts) {
        this.matchingProducts = matchingProducts;
    }

}
