package unnamed;

/*
 *   usage : 一个没有属性和方法的空的类型
 * 
 */
abstract public class AbstractEmptyBase {
}
