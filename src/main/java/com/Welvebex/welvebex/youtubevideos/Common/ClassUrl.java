/*
 * Holds one static, publicly writable URL string for the app, which starts out empty.
 */
package com.Welvebex.welvebex.youtubevideos.Common;

public class ClassUrl {
    public static String url = "";
}
