package com.android.mltcode.paycertificationapi;

/**
 * commons-text's CharSequenceTranslator (translate, hex) under this package.
 */
public abstract class CharSequenceTranslator extends org.apache.commons.text.translate.CharSequenceTranslator {
}
