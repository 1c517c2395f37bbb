/*
 * Holds seven Config entries, each with string names, a sort value, a display value and an
 * optional ModelList, and moves the whole tree through a Parcel. A Config can own a ModelList, and
 * a ModelList owns four more Config entries, so writing one level nests the writes of the level
 * below it. Each class writes its fields with writeParcelable or typed writes and reads them back
 * in the same order, and each has a CREATOR that the reading side uses to rebuild it. Getters and
 * setters pass references through and do no checks.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeConfigBean implements Parcelable {
    /**
     * Each of these seven fields is written and read as a Parcelable, so any of them may be null
     * and will come back as null.
     */
    private Config bannerList;
    private Config subjectList;
    private Config todayDetonationList;
    private Config todayCoursesList;
    private Config faceCourseList;
    private Config newsList;
    /**
     * Typed as Config like the other six, and read in the constructor with Config's class loader.
     */
    private Config modelList;

    public Config getModelList() {
        return modelList;
    }

    public void setModelList(Config modelList) {
        this.modelList = modelList;
    }

    public Config getBannerList() {
        return bannerList;
    }

    public void setBannerList(Config bannerList) {
        this.bannerList = bannerList;
    }

    public Config getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(Config subjectList) {
        this.subjectList = subjectList;
    }

    public Config getTodayDetonationList() {
        return todayDetonationList;
    }

    public void setTodayDetonationList(Config todayDetonationList) {
        this.todayDetonationList = todayDetonationList;
    }

    public Config getTodayCoursesList() {
        return todayCoursesList;
    }

    public void setTodayCoursesList(Config todayCoursesList) {
        this.todayCoursesList = todayCoursesList;
    }

    public Config getFaceCourseList() {
        return faceCourseList;
    }

    public void setFaceCourseList(Config faceCourseList) {
        this.faceCourseList = faceCourseList;
    }

    public Config getNewsList() {
        return newsList;
    }

    public void setNewsList(Config newsList) {
        this.newsList = newsList;
    }


    /**
     * One configurable entry: bn, admin_name and home_name as strings, sort and display as ints,
     * and an optional nested ModelList.
     */
    public static class Config implements Parcelable {

        private String bn;
        private String admin_name;
        private String home_name;
        private int sort;
        private int display;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the three strings, then the two ints, then list. writeParcelable on list writes
         * the ModelList's four Config entries in turn, each one in full including its own list, so
         * the nesting must end somewhere for the write to finish.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bn);
            dest.writeString(this.admin_name);
            dest.writeString(this.home_name);
            dest.writeInt(this.sort);
            dest.writeInt(this.display);
            dest.writeParcelable(this.list, flags);
        }

        /**
         * Declared after writeToParcel, but written and read last, after display.
         */
        private ModelList list;

        public ModelList getList() {
            return list;
        }

        public void setList(ModelList list) {
            this.list = list;
        }

        public String getBn() {
            return bn;
        }

        public void setBn(String bn) {
            this.bn = bn;
        }

        public String getAdmin_name() {
            return admin_name;
        }

        public void setAdmin_name(String admin_name) {
            this.admin_name = admin_name;
        }

        public String getHome_name() {
            return home_name;
        }

        public void setHome_name(String home_name) {
            this.home_name = home_name;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getDisplay() {
            return display;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        /**
         * The reads must follow the order writeToParcel uses. Passing ModelList's class loader
         * lets readParcelable load the stored class and use its CREATOR.
         */
        protected Config(Parcel in) {
            this.bn = in.readString();
            this.admin_name = in.readString();
            this.home_name = in.readString();
            this.sort = in.readInt();
            this.display = in.readInt();
            // A null list was written as a null marker and is read back as null.
            this.list = in.readParcelable(ModelList.class.getClassLoader());
        }

        public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel source) {
                return new Config(source);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };
    }

    /**
     * Groups four Config entries, named book, library, teacher and discuss. A Config's list field
     * holds one of these.
     */
    public static class ModelList implements Parcelable {
        private Config book;
        private Config library;
        private Config teacher;
        private Config discuss;


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order book, library, teacher, discuss must match the constructor, and each write
         * recurses into that Config's own writeToParcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.book, flags);
            dest.writeParcelable(this.library, flags);
            dest.writeParcelable(this.teacher, flags);
            dest.writeParcelable(this.discuss, flags);
        }

        public Config getBook() {
            return book;
        }

        public void setBook(Config book) {
            this.book = book;
        }

        public Config getLibrary() {
            return library;
        }

        public void setLibrary(Config library) {
            this.library = library;
        }

        public Config getTeacher() {
            return teacher;
        }

        public void setTeacher(Config teacher) {
            this.teacher = teacher;
        }

        public Config getDiscuss() {
            return discuss;
        }

        public void setDiscuss(Config discuss) {
            this.discuss = discuss;
        }

        protected ModelList(Parcel in) {
            this.book = in.readParcelable(Config.class.getClassLoader());
            this.library = in.readParcelable(Config.class.getClassLoader());
            this.teacher = in.readParcelable(Config.class.getClassLoader());
            this.discuss = in.readParcelable(Config.class.getClassLoader());
        }

        public static final Parcelable.Creator<ModelList> CREATOR = new Parcelable.Creator<ModelList>() {
            @Override
            public ModelList createFromParcel(Parcel source) {
                return new ModelList(source);
            }

            @Override
            public ModelList[] newArray(int size) {
                return new ModelList[size];
            }
        };
    }

    /**
     * Reads the seven fields in the order writeToParcel writes them. Because all seven share one
     * type, swapping two lines would silently give each field the other's data.
     */
    protected HomeConfigBean(Parcel in) {
        this.bannerList = in.readParcelable(Config.class.getClassLoader());
        this.subjectList = in.readParcelable(Config.class.getClassLoader());
        this.todayDetonationList = in.readParcelable(Config.class.getClassLoader());
        this.todayCoursesList = in.readParcelable(Config.class.getClassLoader());
        this.faceCourseList = in.readParcelable(Config.class.getClassLoader());
        this.newsList = in.readParcelable(Config.class.getClassLoader());
        this.modelList = in.readParcelable(Config.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This fixed order is the only record in the stream of which entry is which.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.bannerList, flags);
        dest.writeParcelable(this.subjectList, flags);
        dest.writeParcelable(this.todayDetonationList, flags);
        dest.writeParcelable(this.todayCoursesList, flags);
        dest.writeParcelable(this.faceCourseList, flags);
        dest.writeParcelable(this.newsList, flags);
        dest.writeParcelable(this.modelList, flags);
    }

    /**
     * Rebuilds an instance through the protected Parcel constructor. newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<HomeConfigBean> CREATOR = new Parcelable.Creator<HomeConfigBean>() {
        @Override
        public HomeConfigBean createFromParcel(Parcel in) {
            return new HomeConfigBean(in);
        }

        @Override
        public HomeConfigBean[] newArray(int size) {
            return new HomeConfigBean[size];
        }
    };
}
