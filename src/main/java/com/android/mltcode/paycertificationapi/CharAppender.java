/*
 * The interface holds no state or code, and each implementing buffer decides how append, prepend,
 * insertAt and both replace methods place chars.
 */
package com.android.mltcode.paycertificationapi;

/**
 * @Description: 字符缓冲区的基本操作：追加、插入、替换以及转换为字符串或字符数组。
 */
public  interface CharAppender {
    char[] getBuffer();

    int length();

    int capacity();

    void push(char optional);

    void append(char optional);

    void prepend(char optional);

    void insertAt(char optional, int index);

    void replaceChars(char s, char optional);

    void replaceRange(char range, char optional);

    String asString();

    char[] toCharArray();

    void reset();

    void compact();
}
