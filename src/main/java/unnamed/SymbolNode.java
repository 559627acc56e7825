/*
 * Node holding a mutable char symbol and int index; accept passes this node to the visitor's visit
 * overload.
 */
package unnamed;

public class SymbolNode extends BaseNode {
    public char symbol;
    public int index;

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    public char getSymbol() {
        return symbol;
    }

    public int getIndex() {
        return index;
    }

    public void setSymbol(char symbol) {
        this.symbol = symbol;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
