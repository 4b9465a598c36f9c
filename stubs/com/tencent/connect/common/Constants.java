// Stand-in for QQ's Open SDK (not served by any registry): the request code of QQ's login screen.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 1001;
}
