/*
 * Returns a random UUID as 32 hex characters without hyphens.
 */
package cn.dy.system.util;

import java.util.UUID;

public class IdCreator {

    public static String createId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
