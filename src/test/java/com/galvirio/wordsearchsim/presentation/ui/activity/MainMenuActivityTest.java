/*
 * Checks the main menu against a real SQLite store. Rounds are saved through the same database
 * helper the app uses, and the activity is started afterwards so its list shows them. The tests
 * then drive taps, spinner picks and button clicks. After each action they idle the main looper
 * before checking the adapter, the store or the next started intent. Banner checks flip the
 * purchase flag in Prefs and call prepareAdmobBanner directly.
 */
package com.galvirio.wordsearchsim.presentation.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvirio.wordsearchsim.R;
import com.galvirio.wordsearchsim.data.sqlite.DbHelper;
import com.galvirio.wordsearchsim.data.sqlite.GameRoundSQLiteDataSource;
import com.galvirio.wordsearchsim.domain.model.GameRound;
import com.galvirio.wordsearchsim.domain.model.UsedWord;
import com.galvirio.wordsearchsim.utilskotlin.Prefs;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    /**
     * Built on the application context's DbHelper, so rows written here are the ones the activity
     * lists, and later reads show what the activity deleted or created.
     */
    private final GameRoundSQLiteDataSource mDataSource =
            new GameRoundSQLiteDataSource(new DbHelper(RuntimeEnvironment.getApplication()));

    /**
     * Saves a minimal 2x2 round with no used words. The id passed in is 0, and the id is read back
     * only after saveGameRound, so the value returned is whatever the store left on the round.
     */
    private int saveRound(String name, int duration) {
        char[][] grid = {"AB".toCharArray(), "CD".toCharArray()};
        GameRound round = new GameRound(0, name, duration, 2, 2, grid, new ArrayList<UsedWord>());
        mDataSource.saveGameRound(round);
        return round.getId();
    }

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper then
     * runs work posted during start-up, such as filling the round list, before any view is
     * inspected.
     */
    private MainMenuActivity startMenu() {
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * The -1 default makes a missing round-id extra fail the comparison for any real id.
     */
    private void assertStartsGamePlay(MainMenuActivity activity, int roundId) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GamePlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(roundId, intent.getIntExtra(GamePlayActivity.EXTRA_GAME_ROUND_ID, -1));
    }

    @Test
    public void listsSavedRoundsAndTapResumesOne() {
        saveRound("old", 5);
        // Saved last, so the list is expected to show it in row 0.
        int newest = saveRound("new", 65);
        MainMenuActivity activity = startMenu();
        ListView list = activity.findViewById(R.id.game_round_list);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("new", ((TextView) row.findViewById(R.id.text_name)).getText().toString());
        // A duration of 65 seconds is shown as minutes and zero-padded seconds: 65 = 1 min 5 s,
        // giving "1:05".
        assertEquals("1:05", ((TextView) row.findViewById(R.id.text_duration)).getText().toString());

        list.performItemClick(row, 0, list.getAdapter().getItemId(0));
        assertStartsGamePlay(activity, newest);
    }

    @Test
    public void deleteIconDeletesOneAndClearAllClearsAll() {
        saveRound("old", 5);
        saveRound("new", 6);
        saveRound("newer", 7);
        MainMenuActivity activity = startMenu();
        ListView list = activity.findViewById(R.id.game_round_list);
        // The row view is freshly inflated by the adapter, yet clicking its delete icon still
        // reaches the activity's deletion path.
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete_list_item).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getCount());
        // Both the adapter and the store are checked, so a row hidden only in the UI would not
        // pass.
        assertEquals(2, mDataSource.getGameRoundInfos().size());

        activity.findViewById(R.id.clear_all_btn).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, mDataSource.getGameRoundInfos().size());
    }

    @Test
    public void newGameOpensGamePlayOnSavedRound() {
        MainMenuActivity activity = startMenu();
        ((Spinner) activity.findViewById(R.id.game_template_spinner)).setSelection(1);
        activity.findViewById(R.id.new_game_btn).performClick();
        shadowOf(getMainLooper()).idle();

        // The freshly created round is the only one in the store, so it sits at index 0.
        int id = mDataSource.getGameRoundInfos().get(0).getId();
        assertStartsGamePlay(activity, id);
        assertEquals(8, mDataSource.getGameRound(id).getRowCount());
        assertTrue(mDataSource.getGameRoundInfos().get(0).getName().startsWith("8 x 8 "));
        // The content layout is visible again and the loading layout is gone, so the loading state
        // must have ended after creation.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.new_game_content_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.new_game_loading_layout).getVisibility());
    }

    @Test
    public void bannerIsShownUnlessPurchased() {
        Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());
        MainMenuActivity activity = startMenu();
        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        // prepareAdmobBanner is called again after each flag change. The container's state
        // reflects the flag at call time, not at start-up.
        prefs.setPurchased(false);
        activity.prepareAdmobBanner();
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, container.getVisibility());

        prefs.setPurchased(true);
        activity.prepareAdmobBanner();
        assertEquals(View.GONE, container.getVisibility());
    }
}
