/*
 * Declares a package-private adapter-creation hook for subclasses.
 */
package www.baijiayun.module_common.template.list;

public abstract class CommomListFragment  {

    abstract void creatAdapter();//初始化 adapter


}
