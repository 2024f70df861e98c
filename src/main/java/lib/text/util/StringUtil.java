package lib.text.util;

/**
 * Text helpers.
 */
public class StringUtil {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
