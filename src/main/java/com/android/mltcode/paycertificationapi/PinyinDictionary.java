/*
 * Looks up pinyin readings for a single char in a Properties table, which is loaded from a bundled
 * text resource when the dictionary is constructed. Keys are the char's code in uppercase hex, and
 * values are parenthesised, comma-separated lists. lookupPinyin filters out malformed or
 * placeholder entries, and getPinyinList splits the remaining entries into arrays. The nested
 * holder class creates one shared instance on first use.
 */
package com.android.mltcode.paycertificationapi;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PinyinDictionary {
   public Properties properties = null;

   public static PinyinDictionary getInstance() {
      return PinyinDictionary.SingletonHolder.INSTANCE;
   }

   public final void setProperties(Properties properties) {
      this.properties = properties;
   }

   public final String lookupPinyin(char target) {
      // No zero padding is added: a char with value 0x00E9 gives the key "E9".
      String hexValue = Integer.toHexString(target).toUpperCase();
      String pinyinEntry = this.getProperties().getProperty(hexValue);
      return this.isValidEntry(pinyinEntry) ? pinyinEntry : null;
   }

   public final void loadDictionary() {
      try {
         // A fresh Properties is installed before reading, so after a missing or unreadable
         // resource, lookups find nothing or only what was read and return null instead of
         // failing.
         this.setProperties(new Properties());
         try (InputStream in = ResourceOpener.openResource("/pinyindb/unicode_to_hanyu_pinyin.txt")) {
            this.getProperties().load(in);
         }
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   public final boolean isValidEntry(String pinyinEntry) {
      return pinyinEntry != null && !pinyinEntry.equals("(none0)") && pinyinEntry.startsWith("(") && pinyinEntry.endsWith(")");
   }

   public String[] getPinyinList(char target) {
      String pinyinEntry = this.lookupPinyin(target);
      if (pinyinEntry != null) {
         int startIndex = pinyinEntry.indexOf("(");
         int endIndex = pinyinEntry.lastIndexOf(")");
         // The text between the first "(" and the last ")" is split on commas; for example,
         // "(a1,b2)" gives ["a1", "b2"].
         return pinyinEntry.substring(startIndex + 1, endIndex).split(",");
      } else {
         return null;
      }
   }

   public final Properties getProperties() {
      return this.properties;
   }

   public PinyinDictionary() {
      this.loadDictionary();
   }

   public static class SingletonHolder {
      public static final PinyinDictionary INSTANCE = new PinyinDictionary();
   }

   public class PinyinSyntax {
      public static final String OPEN = "(";
      public static final String CLOSE = ")";
      public static final String SEPARATOR = ",";
   }
}
