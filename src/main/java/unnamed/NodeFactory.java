/*
 * Declares no members, so it behaves exactly as NodeFactoryBase.
 */
package unnamed;

public class NodeFactory extends NodeFactoryBase {
}
