/*
 * Runs a SQL query with parameters and returns one requested page.
 */
package unnamed;

import java.util.Map;

public interface PageQuery {
    PageResult query(String sql, PageRequest pageRequest, int pageSize, int pageNum, Map params) throws PageException;
}
