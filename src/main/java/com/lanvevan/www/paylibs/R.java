package com.lanvevan.www.paylibs;

public final class R {
    private R() {

    }

    public static final class  string{
        public static final int app_name = 0x7f0e0021;
        private  string(){

        }

    }
}
