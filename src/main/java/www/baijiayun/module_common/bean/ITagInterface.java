/*
 * Single-method contract returning the text an implementer wants shown.
 */
package www.baijiayun.module_common.bean;

public interface ITagInterface {
    String getShowContent();
}
