package com.galvirio.wordsearchsim.presentation.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LetterBoard extends View {

    public LetterBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
