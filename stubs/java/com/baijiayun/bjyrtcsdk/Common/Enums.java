package com.baijiayun.bjyrtcsdk.Common;

import java.util.Arrays;

/** Stand-in for the RTC SDK's session enums: the session types, the token name and integer of each, and the resolution tags. */
public class Enums {
    /** Order = integer type = index in BJYTokenNameGroup. */
    public enum BJYSessionType { CAMERA, SCREEN, MEDIA }

    public static final String[] BJYTokenNameGroup = {"token", "screen_token", "media_token"};
    public static final String[] BJYResolutionGroup = {"mobileQVGA", "mobileVGA", "mobileHD", "mobileFULLHD"};

    public static int SessionTypeToInteger(BJYSessionType type) {
        return type.ordinal();
    }

    public static BJYSessionType StringToSessionType(String tokenName) {
        return BJYSessionType.values()[Arrays.asList(BJYTokenNameGroup).indexOf(tokenName)];
    }

    public static String SessionIntegerTypeToString(int type) {
        return type >= 0 && type < BJYTokenNameGroup.length ? BJYTokenNameGroup[type] : null;
    }
}
