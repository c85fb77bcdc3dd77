package cn.dy.system.util;

import java.util.UUID;

public class IdCreateor {

    public static String createId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
