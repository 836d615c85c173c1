/*
 * Runs the game screen over a stored 5 by 5 round that holds CAT along the top row and DOG down
 * the last column, with 65 seconds already played, and drives it with synthetic touches. drag lays
 * the board out 500 px wide, sends down, move and up events at cell centres, then runs the main
 * looper so posted work finishes. The tests check the found-word count, the strike-through on
 * found words, the live selection text, the running clock and its save on pause, and the path from
 * the last word through FinishActivity back to the main menu. A separate test checks FlowLayout
 * wrapping on its own.
 */
package com.galvirio.wordsearchsim.presentation.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;

import com.galvirio.wordsearchsim.R;
import com.galvirio.wordsearchsim.data.sqlite.DbHelper;
import com.galvirio.wordsearchsim.data.sqlite.GameRoundSQLiteDataSource;
import com.galvirio.wordsearchsim.domain.model.Direction;
import com.galvirio.wordsearchsim.domain.model.GameRound;
import com.galvirio.wordsearchsim.domain.model.UsedWord;
import com.galvirio.wordsearchsim.presentation.custom.LetterBoard;
import com.galvirio.wordsearchsim.presentation.custom.layout.FlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GamePlayActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private GameRoundSQLiteDataSource mDataSource;
    private GameRound mRound;
    private ActivityController<GamePlayActivity> mController;
    private GamePlayActivity mActivity;

    @Before
    public void setUp() {
        // Stored through its own DbHelper. The activity loads the round by id from the same
        // database.
        mDataSource = new GameRoundSQLiteDataSource(new DbHelper(app));
        // Indexed as grid[row][col]: C, A and T sit at (0,0) to (0,2), D, O and G at (1,4) to
        // (3,4), and every other cell is X.
        char[][] grid = {"CATXX".toCharArray(), "XXXXD".toCharArray(), "XXXXO".toCharArray(),
                "XXXXG".toCharArray(), "XXXXX".toCharArray()};
        mRound = new GameRound(0, "Test", 65, 5, 5, grid, Arrays.asList(
                new UsedWord(0, "CAT", 0, 0, Direction.EAST, false),
                new UsedWord(0, "DOG", 1, 4, Direction.SOUTH, false)));
        mDataSource.saveGameRound(mRound);
        Intent intent = new Intent(app, GamePlayActivity.class)
                .putExtra(GamePlayActivity.EXTRA_GAME_ROUND_ID, mRound.getId());
        mController = Robolectric.buildActivity(GamePlayActivity.class, intent).setup();
        mActivity = mController.get();
    }

    /** Drags over the board (laid out 500 px wide: 100 px cells) from one cell to another. */
    private void drag(float startRow, float startCol, float endRow, float endCol) {
        LetterBoard board = mActivity.findViewById(R.id.letter_board);
        // Measured and laid out by hand so touch coordinates map onto cells. The height is left
        // for the board to choose.
        board.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        board.layout(0, 0, 500, board.getMeasuredHeight());
        touch(board, MotionEvent.ACTION_DOWN, startRow, startCol);
        touch(board, MotionEvent.ACTION_MOVE, endRow, endCol);
        touch(board, MotionEvent.ACTION_UP, endRow, endCol);
        shadowOf(getMainLooper()).idle();
    }

    private static void touch(View board, int action, float row, float col) {
        long now = SystemClock.uptimeMillis();
        // x comes from the column and y from the row, and adding 50 aims at the cell centre. A row
        // value of 0.3 lands at y 80, which is still inside row 0.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, action, col * 100 + 50,
                row * 100 + 50, 0));
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    @Test
    public void dragAlongHiddenWordMarksItFound() {
        assertEquals("0", text(R.id.answered_text_count));
        assertEquals("/2", text(R.id.words_count));
        // The move ends at x 250, y 80, which is inside row 0, column 2.
        drag(0, 0, 0.3f, 2); // off the line a little: snaps onto row 0
        assertEquals("1", text(R.id.answered_text_count));
        // The test expects each word's TextView in the flow layout to be tagged with its UsedWord
        // id.
        TextView cat = ((FlowLayout) mActivity.findViewById(R.id.flow_layout)).findViewWithTag(
                mRound.getUsedWords().get(0).getId());
        assertTrue((cat.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // Read back from the database, so the answer was stored and not only shown on screen.
        assertTrue(mDataSource.getGameRound(mRound.getId()).getUsedWords().get(0).isAnswered());
    }

    @Test
    public void lineOverNoHiddenWordChangesNothing() {
        LetterBoard board = mActivity.findViewById(R.id.letter_board);
        drag(0, 0, 0, 1); // only part of CAT
        assertEquals("0", text(R.id.answered_text_count));
        assertEquals(0, mDataSource.getGameRound(mRound.getId()).getAnsweredCount());
        // No ACTION_UP is sent, so the selection stays open and its text can be read.
        touch(board, MotionEvent.ACTION_DOWN, 3, 4);
        // The target (1.3, 2) lies on no straight line from (3,4). The expected GXX shows the end
        // snapped to (1,2), reading G at (3,4) and then X at (2,3) and at (1,2).
        touch(board, MotionEvent.ACTION_MOVE, 1.3f, 2); // snaps onto the north-west diagonal
        assertEquals("GXX", text(R.id.text_selection));
    }

    @Test
    public void durationCountsFromStoredTimeAndIsSavedOnLeaving() {
        // The stored 65 seconds show as minutes and zero-padded seconds.
        assertEquals("1:05", text(R.id.text_duration));
        // Moving the looper two seconds forward runs the clock's delayed ticks, taking the display
        // from 65 to 67 seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1:07", text(R.id.text_duration));
        // Pausing saves the elapsed time: 65 + 2 = 67.
        mController.pause();
        assertEquals(67, mDataSource.getGameRound(mRound.getId()).getDuration());
    }

    @Test
    public void findingLastWordOpensFinishWhichShowsFiguresAndDeletesRound() {
        // Finds CAT from (0,0) to (0,2), so the second drag finds the last word.
        drag(0, 0, 0, 2);
        drag(3, 4, 1, 4); // DOG backwards
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.finished_text).getVisibility());
        // The game screen is expected to finish itself and start FinishActivity.
        assertTrue(mActivity.isFinishing());
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(FinishActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent, so it receives the same extras.
        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class, next).setup().get();
        // The time still reads 1:05 because no looper time was advanced in this test.
        assertEquals("Test\nGrid: 5 x 5\nWords: 2\nTime: 1:05",
                ((TextView) finish.findViewById(R.id.game_stat_text)).getText().toString());
        assertNull(mDataSource.getGameRound(mRound.getId()));

        // main_menu_btn goes back to the menu, whose list no longer holds the round
        finish.findViewById(R.id.main_menu_btn).performClick();
        Intent menu = shadowOf(finish).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class, menu).setup().get();
        assertEquals(0, ((ListView) main.findViewById(R.id.game_round_list)).getAdapter().getCount());
    }

    @Test
    public void flowLayoutWrapsChildrenThatDoNotFit() {
        // A null attribute set leaves the layout at its defaults, and each child is 40 by 20.
        FlowLayout flow = new FlowLayout(app, null);
        for (int i = 0; i < 3; i++) {
            flow.addView(new View(app), new FlowLayout.LayoutParams(40, 20));
        }
        // At 100 px wide, two 40 px children fit on one row (80 px), while a third would need 120.
        // The third therefore wraps to left 0 and top 20, and the measured height covers two rows,
        // 40 px.
        flow.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
        assertEquals(40, flow.getMeasuredHeight());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(20, flow.getChildAt(2).getTop());
    }
}
