package io;

public class StringUtils {

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }

    public static String concat(StringBuilder start, Object... parts) {
        for (Object part : parts) {
            start.append(part);
        }
        return start.toString();
    }
}
