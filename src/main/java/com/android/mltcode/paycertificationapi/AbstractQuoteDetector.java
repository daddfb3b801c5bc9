/*
 * Guesses a CSV separator, quote and escape character from a text sample and passes them to the
 * abstract onDetected. detect makes one pass, counting printable non-alphanumeric symbols per line
 * outside quoted regions and storing each line that has any, up to maxQuotes lines. It then sums
 * count differences over every pair of stored lines and takes the symbol that varies least as the
 * separator. The quote is whichever of double or single quote closed more regions, and the escape
 * is the most frequent symbol seen just before a closing quote.
 */
package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 抽象格式检测器 - 用于推断 CSV 文件的分隔符、引号和转义字符
 *
 * 基于 CSV 文件中每行符号数量的一致性来推断分隔符
 *
 */
public abstract class AbstractQuoteDetector implements Detector {

    /** 最多分析的行数 */
    public final int maxQuotes;

    public final char quoteChar;

    /**
     * When this is the first character of a line, the rest of that line is skipped and counted
     * nowhere.
     */
    public final char escapeChar;

    /**
     * Returned as the separator when no symbol occurs on every stored line, including when no line
     * was stored at all.
     */
    public final char separatorChar;

    public AbstractQuoteDetector(int maxQuotes, CsvSettings csvSettings) {
        super();
        this.maxQuotes = maxQuotes;
        this.separatorChar = csvSettings.getFormat().getDelimiter();
        this.quoteChar = csvSettings.getFormat().getQuote();
        this.escapeChar = csvSettings.getFormat().getEscape();
    }

    /**
     * 分析给定字符并回调检测到的分隔符、引号和转义字符
     */
    @Override
    public void detect(char[] chars, int len) {
        // known gathers every symbol counted anywhere, even on an unfinished last line; nextChars
        // gathers escape candidates.
        Set<Character> known = new HashSet<Character>();
        Map<Character, Integer> currLine = new HashMap<Character, Integer>();
        Map<Character, Integer> nextChars = new HashMap<Character, Integer>();
        List<Map<Character, Integer>> lines = new ArrayList<Map<Character, Integer>>();

        char quoteCurr = 0;  // 当前引号字符，非零表示处于引号内
        int singleQuoteCount = 0;  // 单引号计数
        int escapeCurr = 0;  // 双引号计数
        boolean lineStart = true;  // 是否处于行首

        int i;
        for (i = 0; i < len; ++i) {
            char c = chars[i];

            // 行首遇到 escapeChar 时跳过该行剩余部分
            if (lineStart && c == escapeChar) {
                // i stops on the CR, LF or quoteChar that ends the skip; the continue then steps
                // past it, so that character is consumed and lineStart stays true.
                while (++i < len) {
                    char next = chars[i];
                    if (next == '\r' || next == '\n' || next == quoteChar) {
                        break;
                    }
                }
                continue;
            }

            // 遇到引号字符：进入或退出引号区
            if (c == '"' || c == '\'') {
                // 退出引号区
                if (quoteCurr == c) {
                    if (c == '"') {
                        ++escapeCurr;
                    } else {
                        ++singleQuoteCount;
                    }

                    // A closing quote on the last character records no candidate. Example: in
                    // "C:\x\" 5 the closing quote is followed by a space and preceded by a
                    // backslash, so the backslash is counted.
                    if ((i + 1) < len) {
                        char next = chars[i + 1];
                        if (Character.isLetterOrDigit(next) || next <= ' ') {
                            // 统计结束引号前的非字母数字字符
                            char last = chars[i - 1];
                            if (!Character.isLetterOrDigit(last)) {
                                countOne(nextChars, last);
                            }
                        }
                    }
                    quoteCurr = 0;
                } else if (quoteCurr == 0) {
                    // 进入引号区
                    quoteCurr = c;
                }
                continue;
            }

            // Inside a quoted region nothing is counted and line breaks do not end the line, so a
            // quoted field can span lines.
            if (quoteCurr == 0) {
                // 不在引号中
                boolean isReserved = (
                        (Character.isLetterOrDigit(c) == false) &&
                        (c == '\t' || c > ' ')
                );

                if (isReserved) {
                    known.add(c);
                    countOne(currLine, c);
                } else if ((c == '\r' || c == '\n' || c == quoteChar) && currLine.size() > 0) {
                    // 行结束，保存本行计数
                    lines.add(currLine);
                    currLine = new HashMap<Character, Integer>();
                    // Only stored lines count toward the limit; with maxQuotes of zero or less
                    // this never matches and the whole input is read.
                    if (lines.size() == maxQuotes) {
                        break;  // 可以停止分析了
                    }
                    lineStart = true;
                    // Skipping the assignment below keeps lineStart true for the next character.
                    continue;
                }
                lineStart = false;
            }
        }

        // An unfinished last line (the input ran out before its line end) is never added to
        // lines, so it takes no part in the comparison below.

        // 比较各行之间的符号计数差异
        Map<Character, Integer> map = new HashMap<Character, Integer>();
        Set<Character> ignore = new HashSet<Character>();
        // Every ordered pair is compared, a line with itself included, so each difference is added
        // twice and a symbol missing from any one stored line lands in ignore. Example: lines
        // {',':2, ';':1} and {',':2, ';':3} give ',' 0 and ';' 4, so ',' wins.
        for (Map<Character, Integer> counts1 : lines) {
            for (Map<Character, Integer> counts2 : lines) {
                for (Character character : known) {
                    Integer c1 = counts1.get(character);
                    Integer c2 = counts2.get(character);
                    if (c1 == null && c2 == null) {
                        ignore.add(character);
                    }
                    if (c1 != null && c2 != null) {
                        addCount(map, character, Math.abs(c1 - c2));
                    }
                }
            }
        }

        // 移除在某些行中未出现的符号
        map.keySet().removeAll(ignore);

        // 各行计数差异最小的符号为分隔符（没有则为默认分隔符）
        char separator = minKey(map, separatorChar);

        // 使用次数较多的引号字符
        char quote = (escapeCurr >= singleQuoteCount ? '"' : '\'');

        // 分隔符不能作为转义字符
        nextChars.remove(separator);
        char escape = maxKey(nextChars, quote);  // 默认转义为引号

        // Called once per detect; an empty input yields separatorChar with a double quote as both
        // quote and escape.
        onDetected(separator, quote, escape);
    }

    public abstract void onDetected(char separator, char quote, char escape);

    public static void countOne(Map<Character, Integer> m, char c) {
        addCount(m, c, 1);
    }

    /**
     * A missing key starts from zero, so the first call stores amount itself.
     */
    public static void addCount(Map<Character, Integer> m, char c, int amount) {
        Integer count = m.get(c);
        if (count == null) {
            count = Integer.valueOf(0);
        }
        count = count + amount;
        m.put(c, count);
    }

    /**
     * 从映射中获取计数最大的键，出现平局时保留先遇到的键
     * @param map [字符, 计数] 映射
     * @param defaultKey 映射为空时默认返回的键
     * @return 映射中计数最大的键
     */
    public static char maxKey(Map<Character, Integer> map, char defaultKey) {
        return findExtreme(map, defaultKey, false);
    }

    /**
     * 从映射中获取计数最小的键，出现平局时保留先遇到的键
     * @param map [字符, 计数] 映射
     * @param defaultKey 映射为空时默认返回的键
     * @return 映射中计数最小的键
     */
    public static char minKey(Map<Character, Integer> map, char defaultKey) {
        return findExtreme(map, defaultKey, true);
    }

    /**
     * 从映射中获取计数最小/最大的键，出现平局时保留先遇到的键
     * @param map [字符, 计数] 映射
     * @param defaultKey 映射为空时默认返回的键
     * @param isMin true 取最小，false 取最大
     * @return 与指定条件匹配的键
     */
    public static char findExtreme(Map<Character, Integer> map, char defaultKey, boolean isMin) {
        char key = defaultKey;
        int best = isMin ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        for (Map.Entry<Character, Integer> entry : map.entrySet()) {
            char k = entry.getKey();
            int v = entry.getValue();
            // Only a strictly better value replaces the key, so an entry equal to the starting
            // sentinel, Integer.MAX_VALUE for min or MIN_VALUE for max, leaves defaultKey in
            // place.
            if ((isMin && v < best) || (!isMin && v > best)) {
                best = v;
                key = k;
            }
        }
        return key;
    }
}
