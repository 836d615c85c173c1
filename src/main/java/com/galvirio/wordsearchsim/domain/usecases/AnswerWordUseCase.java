/*
 * GamePlayPresenter calls this with the round it holds. A match sets the flag on that same
 * UsedWord object, so the caller's round shows the new answered count without being loaded again.
 */
package com.galvirio.wordsearchsim.domain.usecases;

import com.galvirio.wordsearchsim.domain.data.source.GameRoundDataSource;
import com.galvirio.wordsearchsim.domain.model.GameRound;
import com.galvirio.wordsearchsim.domain.model.UsedWord;

/**
 * Checks a selected line against the round's hidden words that are not found yet; a match is
 * marked answered in the round and in storage and returned, otherwise null.
 */
public class AnswerWordUseCase implements UseCase<AnswerWordUseCase.Input, UsedWord> {

    public static class Input {
        private GameRound mRound;
        private int mStartRow;
        private int mStartCol;
        private int mEndRow;
        private int mEndCol;

        public Input(GameRound round, int startRow, int startCol, int endRow, int endCol) {
            mRound = round;
            mStartRow = startRow;
            mStartCol = startCol;
            mEndRow = endRow;
            mEndCol = endCol;
        }
    }

    private GameRoundDataSource mDataSource;

    public AnswerWordUseCase(GameRoundDataSource dataSource) {
        mDataSource = dataSource;
    }

    @Override
    public UsedWord execute(Input input) {
        for (UsedWord usedWord : input.mRound.getUsedWords()) {
            // Found words are skipped, so dragging over the same line a second time returns null
            // instead of counting the word twice.
            if (usedWord.isAnswered()) {
                continue;
            }
            // Forward match: the drag began on the word's first letter and ended on its last.
            boolean forward = usedWord.getStartRow() == input.mStartRow
                    && usedWord.getStartCol() == input.mStartCol
                    && usedWord.getEndRow() == input.mEndRow
                    && usedWord.getEndCol() == input.mEndCol;
            // Backward match: the drag ran from the last letter to the first; e.g. a word from
            // (0,0) to (0,3) also matches a drag from (0,3) to (0,0).
            boolean backward = usedWord.getStartRow() == input.mEndRow
                    && usedWord.getStartCol() == input.mEndCol
                    && usedWord.getEndRow() == input.mStartRow
                    && usedWord.getEndCol() == input.mStartCol;
            if (forward || backward) {
                // Memory and storage are both updated before returning; if several words matched,
                // the first in list order wins.
                usedWord.setAnswered(true);
                mDataSource.markWordAsAnswered(usedWord.getId());
                return usedWord;
            }
        }
        return null;
    }
}
