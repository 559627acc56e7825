/*
 * Strategy for loading a list from a path; VALIDATING runs the DEFAULT loader and then passes its
 * result through validation.
 */
package unnamed;

import java.util.List;

public interface ListLoader {
    ListLoader DEFAULT = ListLoaders::loadList;
    ListLoader VALIDATING = (path, keepComments, keepStrings) -> ListLoaders.validateList(ListLoader.DEFAULT.parseList(path, keepComments, keepStrings));

    List parseList(String path, boolean keepComments, boolean keepStrings) throws ListLoaders.LoadException;
}
