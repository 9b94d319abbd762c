package text;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Splits text around a pattern into at most limit parts (0: no limit), keeping empty parts.
 */
public class RegexSplitter {

    private final Pattern pattern;

    public RegexSplitter(String regex) {
        pattern = Pattern.compile(regex);
    }

    public List<String> split(CharSequence input, int limit) {
        // Pattern.split drops trailing empty strings for 0 but keeps them for -1, so "a,b,," on
        // "," gives [a, b, "", ""]. The list is fixed-size.
        return Arrays.asList(pattern.split(input, limit == 0 ? -1 : limit));
    }
}
