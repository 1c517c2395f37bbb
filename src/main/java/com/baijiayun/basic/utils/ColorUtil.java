/*
 * Blends two packed ARGB colours by a fraction. Alpha is interpolated directly, while red, green
 * and blue are mixed after raising them to the power 2.2 and then converted back.
 */
package com.baijiayun.basic.utils;

public class ColorUtil {

    public static int evaluate(float fraction, int startValue, int endValue) {
        int startInt = startValue;
        // Each channel is shifted out of its 8-bit slot and scaled to 0..1. For 0x80FF0000, alpha
        // is 128/255 and red is 1.0.
        float startA = (float)((startInt >> 24) & 0xff) / 255.0f;
        float startR = (float)((startInt >> 16) & 0xff) / 255.0f;
        float startG = (float)((startInt >> 8) & 0xff) / 255.0f;
        float startB = (float)(startInt & 0xff) / 255.0f;
        int endInt = endValue;
        float endA = (float)((endInt >> 24) & 0xff) / 255.0f;
        float endR = (float)((endInt >> 16) & 0xff) / 255.0f;
        float endG = (float)((endInt >> 8) & 0xff) / 255.0f;
        float endB = (float)(endInt & 0xff) / 255.0f;
// convert from sRGB to linear
        startR = (float)Math.pow(startR, 2.2);
        startG = (float)Math.pow(startG, 2.2);
        startB = (float)Math.pow(startB, 2.2);
        endR = (float)Math.pow(endR, 2.2);
        endG = (float)Math.pow(endG, 2.2);
        endB = (float)Math.pow(endB, 2.2);
// compute the interpolated color in linear space
        float a = startA + fraction * (endA - startA);
        float r = startR + fraction * (endR - startR);
        float g = startG + fraction * (endG - startG);
        float b = startB + fraction * (endB - startB);
// convert back to sRGB in the [0..255] range
        a = a * 255.0f;
        r = (float)Math.pow(r, 1.0 / 2.2) * 255.0f;
        g = (float)Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float)Math.pow(b, 1.0 / 2.2) * 255.0f;
        // Halfway from 0xFF000000 to 0xFFFFFFFF, each colour channel is 0.5 in linear space, and
        // 0.5^(1/2.2)*255 ≈ 186. The result is therefore 0xFFBABABA rather than 0xFF808080.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }

}
