/*
 * Word loading contract: getWords hands its result to the caller's Callback instead of returning
 * it.
 */
package com.galvirio.wordsearchsim.domain.data.source;

import com.galvirio.wordsearchsim.domain.model.Word;

import java.util.List;

public interface WordDataSource {

    interface Callback {
        void onWordsLoaded(List<Word> words);
    }

    void getWords(Callback callback);
}
