/*
 * Matchers test text at a given index and return how many characters they consumed, with 0 meaning
 * no match. Each matcher runs the same logic on a CharSequence and on a char array.
 * SequenceMatcher chains other matchers; the rest test fixed text, one char, a char set or
 * whitespace, or never match.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Arrays;

/**
 * Base class for recognition of fixed strings in parsed input.
 * 语法分析时的固定字符串识别器基类
 */
public abstract class Matchers implements TokenMatcher
{
  public static final class SequenceMatcher extends Matchers
  {
    /**
     * Null entries are skipped both when matching and when summing sizes.
     */
    public final TokenMatcher[] matchers;

    public SequenceMatcher(TokenMatcher... matchers)
    {
      // The array is copied, so later changes to the caller's array do not alter this sequence.
      this.matchers = matchers.clone();
    }

    @Override
    public int matchAt(CharSequence input, int index, int bufferStart, int end)
    {
      int match = 0;
      for (TokenMatcher m : matchers)
      {
        if (m != null)
        {
          // Each part starts where the previous one ended. For example, the parts "ab" and 'c' on
          // "abcd" at index 0 give 2 and then 1 at index 2, so the result is 3. A part that
          // returns 0 makes the whole sequence return 0.
          int len = m.matchAt(input, index, bufferStart, end);
          if (len == 0) return 0;
          index += len;
          match += len;
        }
      }
      return match;
    }

    @Override
    public int matchAt(char[] input, int index, int bufferStart, int end)
    {
      int match = 0;
      for (TokenMatcher m : matchers)
      {
        if (m != null)
        {
          int len = m.matchAt(input, index, bufferStart, end);
          if (len == 0) return 0;
          index += len;
          match += len;
        }
      }
      return match;
    }

    @Override
    public int size()
    {
      int sz = 0;
      for (TokenMatcher m : matchers)
      {
        if (m != null)
        {
          sz += m.size();
        }
      }
      return sz;
    }
  }

  public static final class StringMatcher extends Matchers
  {
    public final String s;
    public final char[] cs;

    public StringMatcher(char... cs)
    {
      s = String.valueOf(cs);
      this.cs = cs.clone();
    }

    @Override
    public int matchAt(CharSequence input, int index, int bufferStart, int end)
    {
      int rem = size();
      // Fails before reading when the string would run past end. For example, with end 5, index 3
      // and length 3, 6 > 5, so the result is 0.
      if (index + rem > end) return 0;
      for (int i = 0; i < rem; i++, index++)
      {
        if (cs[i] != input.charAt(index)) return 0; // 字符不相同则比较失败。
      }
      // On success it returns the string's length, so an empty string returns 0, which callers
      // read as no match.
      return rem;
    }

    @Override
    public int matchAt(char[] input, int index, int bufferStart, int end)
    {
      int rem = size();
      if (index + rem > end) return 0;
      for (int i = 0; i < rem; i++, index++)
      {
        if (cs[i] != input[index]) return 0; // 字符不相同则比较失败。
      }
      return rem;
    }

    @Override
    public int size()
    {
      return cs.length;
    }

    @Override
    public String toString()
    {
      return super.toString() + "[\"" + s + "\"]";
    }
  }

  public static final class SingleCharMatcher extends Matchers
  {
    public final char ch;

    public SingleCharMatcher(char ch)
    {
      this.ch = ch;
    }

    @Override
    public int size()
    {
      return 1;
    }

    @Override
    public int matchAt(char[] input, int index, int bufferStart, int end)
    {
      // No check against end is done here, so index must be a valid position in input.
      return ch == input[index] ? 1 : 0;
    }

    @Override
    public int matchAt(CharSequence input, int index, int bufferStart, int end)
    {
      return ch == input.charAt(index) ? 1 : 0;
    }

    @Override
    public String toString()
    {
      return super.toString() + "['" + ch + "']";
    }
  }

  public static final class CharSetMatcher extends Matchers
  {
    public final char[] cs;

    public CharSetMatcher(char[] cs)
    {
      // The copy is sorted because matchAt uses binary search, which needs ascending order; the
      // caller's array stays unsorted.
      this.cs = cs.clone();
      Arrays.sort(this.cs);
    }

    @Override
    public int size()
    {
      return 1;
    }

    @Override
    public int matchAt(CharSequence input, int index, int bufferStart, int end)
    {
      // binarySearch returns a non-negative index only when the char is present in the set.
      return Arrays.binarySearch(cs, input.charAt(index)) >= 0 ? 1 : 0;
    }

    @Override
    public int matchAt(char[] input, int index, int bufferStart, int end)
    {
      return Arrays.binarySearch(cs, input[index]) >= 0 ? 1 : 0;
    }

    @Override
    public String toString()
    {
      return super.toString() + Arrays.toString(cs);
    }
  }

  public static final class NoneMatcher extends Matchers
  {
    @Override
    public int size()
    {
      return 0;
    }

    @Override
    public int matchAt(char[] input, int index, int bufferStart, int end)
    {
      // Always 0, so inside a SequenceMatcher this part makes the whole sequence fail.
      return 0;
    }

    @Override
    public int matchAt(CharSequence input, int index, int bufferStart, int end)
    {
      return 0;
    }
  }

  /**
   * Matcher to check if character is whitespace (char code &lt;= 32).
   * 检查字符是否为空格(字符代码 &lt;= 32 )的匹配器。(32表示空格的LATIN字符代码)
   */
  public static final class WhitespaceMatcher extends Matchers
  {
    public static final int SPACE_CODE = 32;

    @Override
    public int size()
    {
      return 1;
    }

    @Override
    public int matchAt(char[] input, int index, int bufferStart, int end)
    {
      // Compares the char code with 32, so tab, newline and other control characters count along
      // with space.
      return input[index] <= SPACE_CODE ? 1 : 0;
    }

    @Override
    public int matchAt(CharSequence input, int index, int bufferStart, int end)
    {
      return input.charAt(index) <= SPACE_CODE ? 1 : 0;
    }
  }
}
