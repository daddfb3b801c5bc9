/*
 * Parses a bundled pinyin mapping XML resource and keeps the result in a field that callers read
 * through getDocument. getInstance returns a shared instance, created when the holder class is
 * first used.
 */
package com.android.mltcode.paycertificationapi;

import com.hp.hpl.sparta.ParseException;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 加载拼音到国语罗马字的映射资源，只加载一次
 */
public class PinyinMappingLoader {
    public static class SingletonHolder {
        public static final PinyinMappingLoader INSTANCE = new PinyinMappingLoader();
    }

    public static PinyinMappingLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public com.hp.hpl.sparta.OLlOOa document;

    /**
     * Parsing runs in the constructor, so the first getInstance call pays the loading cost.
     */
    public PinyinMappingLoader() {
        loadPinyinMapping();
    }

    public com.hp.hpl.sparta.OLlOOa getDocument() {
        return document;
    }

    public final void setDocument(com.hp.hpl.sparta.OLlOOa document) {
        this.document = document;
    }

    public final void loadPinyinMapping() {
        try {
            // On any of the three caught exceptions the stack trace is printed and document keeps
            // its previous value, which is null for a fresh instance.
            setDocument(XmlReader.parse("", ResourceOpener.open("/pinyindb/pinyin_gwoyeu_mapping.xml")));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

}
