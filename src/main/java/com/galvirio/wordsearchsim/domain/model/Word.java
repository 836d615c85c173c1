/*
 * Pairs a stored word's id with its text; neither can be changed once built.
 */
package com.galvirio.wordsearchsim.domain.model;

public class Word {

    private int mId;
    private String mString;

    public Word(int id, String string) {
        mId = id;
        mString = string;
    }

    public int getId() {
        return mId;
    }

    public String getString() {
        return mString;
    }
}
