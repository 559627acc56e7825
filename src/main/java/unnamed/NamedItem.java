/*
 * Tree node that carries a name, a title and a description. accept hands the node to the visitor's
 * visit, and the overload is chosen for the static type NamedItem.
 */
package unnamed;

public class NamedItem extends Node {
    public String name;
    public String title;
    public String description;

    public NamedItem(String name, String title, String description) {
        this.name = name;
        this.title = title;
        this.description = description;
    }

    @Override
    public void accept(NodeVisitor nodeVisitor) {
        nodeVisitor.visit(this);
    }

    public String getTitle() {
        return this.title;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }
}
