package tech.obnelor.loadinglibrary;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int emptyDrawable = 2130968873;
        public static final int emptyText = 2130968874;
        public static final int emptyView = 2130968875;
        public static final int errorDrawable = 2130968877;
        public static final int errorText = 2130968879;
        public static final int errorView = 2130968881;
        public static final int loadingAnimator = 2130969044;
        public static final int loadingBackground = 2130969045;
        public static final int loadingProgressDrawable = 2130969046;
        public static final int loadingView = 2130969047;
        public static final int retryLoadAlways = 2130969213;
        public static final int showLoadingDebug = 2130969246;
    }

    public static final class drawable {
        private drawable() {}

        public static final int icon_empty = 2131231084;
        public static final int icon_failure = 2131231085;
    }

    public static final class id {
        private id() {}

        public static final int empty_img = 2131296649;
        public static final int empty_text = 2131296652;
        public static final int failure_img = 2131296689;
        public static final int failure_text = 2131296690;
    }

    public static final class layout {
        private layout() {}

        public static final int empty_view = 2131427545;
        public static final int failure_view = 2131427546;
    }

    public static final class string {
        private string() {}

        public static final int content_empty = 2131624206;
        public static final int fetch_data_failure = 2131624284;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] LoadingLayout = new int[] {
            2130968873, 2130968874, 2130968875, 2130968877,
            2130968879, 2130968881, 2130969044, 2130969045,
            2130969046, 2130969047, 2130969213, 2130969246
        };
        public static final int LoadingLayout_emptyDrawable = 0;
        public static final int LoadingLayout_emptyText = 1;
        public static final int LoadingLayout_emptyView = 2;
        public static final int LoadingLayout_errorDrawable = 3;
        public static final int LoadingLayout_errorText = 4;
        public static final int LoadingLayout_errorView = 5;
        public static final int LoadingLayout_loadingAnimator = 6;
        public static final int LoadingLayout_loadingBackground = 7;
        public static final int LoadingLayout_loadingProgressDrawable = 8;
        public static final int LoadingLayout_loadingView = 9;
        public static final int LoadingLayout_retryLoadAlways = 10;
        public static final int LoadingLayout_showLoadingDebug = 11;
    }
}
