package www.baijiayun.module_common.bean;

/** A sort or filter choice of the course menu. */
public class CourseFilterItem implements FilterItem {
    private String name;
    private int id;

    public CourseFilterItem(String name, int id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
