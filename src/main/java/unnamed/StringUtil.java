package unnamed;

public class StringUtil {
    /**
     * A builder that already holds s, to append to.
     */
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }
}
