/*
 * Runs the game-round use cases against the real SQLite word tables and round store, wired from
 * the DataSourceModule factories. The tests build rounds, answer words, save a duration, list,
 * delete and clear rounds. They also read stored rounds back through a second DbHelper, which
 * shows that the changes reached the database. Word settings come from the string preferences
 * "maxwords" and "language", which must be committed before build.execute so the round uses them.
 * setUp creates the shared helper and tearDown closes it after every test.
 */
package com.galvirio.wordsearchsim.domain.usecases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;

import androidx.preference.PreferenceManager;

import com.galvirio.wordsearchsim.data.sqlite.DbHelper;
import com.galvirio.wordsearchsim.data.sqlite.GameRoundSQLiteDataSource;
import com.galvirio.wordsearchsim.data.xml.WordXmlDataSource;
import com.galvirio.wordsearchsim.di.modules.DataSourceModule;
import com.galvirio.wordsearchsim.di.modules.DataSourceModule_ProvideDbHelperFactory;
import com.galvirio.wordsearchsim.di.modules.DataSourceModule_ProvideGameRoundDataSourceFactory;
import com.galvirio.wordsearchsim.di.modules.DataSourceModule_ProvideWordDataSourceFactory;
import com.galvirio.wordsearchsim.domain.data.source.GameRoundDataSource;
import com.galvirio.wordsearchsim.domain.model.GameRound;
import com.galvirio.wordsearchsim.domain.model.GameRoundInfo;
import com.galvirio.wordsearchsim.domain.model.GameRoundStat;
import com.galvirio.wordsearchsim.domain.model.UsedWord;
import com.galvirio.wordsearchsim.domain.model.Word;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

@RunWith(RobolectricTestRunner.class)
public class GameRoundUseCasesTest {

    private Application app;
    private DbHelper helper;
    private GameRoundDataSource rounds;
    private BuildGameRoundUseCase build;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Joined as DaggerAppComponent joins them: one scoped DbHelper under both data sources.
        DataSourceModule module = new DataSourceModule();
        // DoubleCheck memoises the factory, so every get() after the first returns the same
        // DbHelper. Passing this provider to both data source factories, rather than a new factory
        // to each, is what makes them share one helper.
        Provider<DbHelper> helperProvider = DoubleCheck.provider(
                DataSourceModule_ProvideDbHelperFactory.create(module, () -> app));
        // Taken from the provider so the test queries the same database the data sources write to,
        // and can close it in tearDown.
        helper = helperProvider.get();
        rounds = DataSourceModule_ProvideGameRoundDataSourceFactory.create(module, helperProvider).get();
        build = new BuildGameRoundUseCase(rounds,
                DataSourceModule_ProvideWordDataSourceFactory.create(module, helperProvider).get());
    }

    @After
    public void tearDown() {
        // Closes the shared helper. The data sources built on it are not used after this point.
        helper.close();
    }

    /**
     * Walks the word's cells from its start, stepping once per letter by the direction's y for
     * rows and its x for columns. For a direction with x 1 and y 0, cell i is (startRow, startCol
     * + i).
     */
    private static String read(char[][] grid, UsedWord w) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < w.getString().length(); i++) {
            s.append(grid[w.getStartRow() + i * w.getDirection().y][w.getStartCol() + i * w.getDirection().x]);
        }
        return s.toString();
    }

    @Test
    public void crowdedGridHoldsEachPlacedWordAtItsCellsAndSkipsTheRest() {
        // Asks for up to 500 words. On a 6 by 6 grid only some can be placed, and the test expects
        // fewer placed words than the english table holds.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("maxwords", "500").commit();
        GameRound round = build.execute(new BuildGameRoundUseCase.Input("Crowded", 6, 6));

        // Compared with the english table because no language preference is set in this test.
        long allWords = DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "english");
        List<UsedWord> used = round.getUsedWords();
        assertTrue(used.size() < allWords); // words longer than six letters are left out
        // Every word reads back from one shared grid, so crossing words share their letters.
        for (UsedWord w : used) {
            // A word fits a 6-cell row, column or diagonal only if it has at most 6 letters.
            assertTrue(w.getString().length() <= 6);
            assertEquals(w.getString(), read(round.getGrid(), w));
        }
        // Every cell, whether it holds a word or not, is expected to hold an upper-case letter
        // from A to Z.
        for (char[] row : round.getGrid()) {
            for (char c : row) {
                assertTrue(c >= 'A' && c <= 'Z');
            }
        }
    }

    @Test
    public void foundWordAndDurationSurviveReload() {
        // build.execute stores the round, so its id can find it later through a fresh helper.
        GameRound round = build.execute(new BuildGameRoundUseCase.Input("Play", 8, 8));
        UsedWord w = round.getUsedWords().get(0);
        AnswerWordUseCase answer = new AnswerWordUseCase(rounds);

        // Part of a word's line is no answer.
        int len = w.getString().length();
        // Ends the selection at letter offset len-2, one short of the last letter. For a 4-letter
        // word, the line covers only letters 0 to 2. The order of the three calls matters: the
        // reversed selection marks the word answered, which is why the third call returns null.
        assertNull(answer.execute(new AnswerWordUseCase.Input(round, w.getStartRow(), w.getStartCol(),
                w.getStartRow() + (len - 2) * w.getDirection().y, w.getStartCol() + (len - 2) * w.getDirection().x)));
        // Selected from its last letter back to its first.
        assertSame(w, answer.execute(new AnswerWordUseCase.Input(round,
                w.getEndRow(), w.getEndCol(), w.getStartRow(), w.getStartCol())));
        // A word already found is not found again.
        assertNull(answer.execute(new AnswerWordUseCase.Input(round,
                w.getStartRow(), w.getStartCol(), w.getEndRow(), w.getEndCol())));
        // Stores 42 as the round's duration. The reload below expects exactly this value back.
        new SaveDurationUseCase(rounds).execute(new SaveDurationUseCase.Input(round.getId(), 42));

        // A second DbHelper over the same database, so the reload reads what was written rather
        // than anything held by the first helper.
        DbHelper newHelper = new DbHelper(app);
        GameRound reloaded = new GetGameRoundUseCase(new GameRoundSQLiteDataSource(newHelper))
                .execute(round.getId());
        // Closed right after the read. The main helper stays open for tearDown.
        newHelper.close();
        assertEquals(42, reloaded.getDuration());
        // One answered word: the reversed selection counts once and the repeated selection not at
        // all.
        assertEquals(1, reloaded.getAnsweredCount());
        // get(0) is the word answered above, so the reload is expected to keep the word order.
        assertTrue(reloaded.getUsedWords().get(0).isAnswered());
        assertEquals(round.getUsedWords().size(), reloaded.getUsedWords().size());
        // Rows are compared as Strings because assertEquals on char arrays would compare
        // references.
        for (int row = 0; row < 8; row++) {
            assertEquals(new String(round.getGrid()[row]), new String(reloaded.getGrid()[row]));
        }
    }

    @Test
    public void roundsAreListedNewestFirstDeletedAndCleared() {
        GameRound first = build.execute(new BuildGameRoundUseCase.Input("first", 10, 10));
        // Built second, so it is expected to be listed first.
        GameRound second = build.execute(new BuildGameRoundUseCase.Input("second", 12, 12));
        GetGameRoundInfosUseCase infos = new GetGameRoundInfosUseCase(rounds);
        GetGameRoundStatUseCase stat = new GetGameRoundStatUseCase(rounds);

        // The use cases that take no input are passed null.
        List<GameRoundInfo> listed = infos.execute(null);
        assertEquals(2, listed.size());
        assertEquals("second", listed.get(0).getName());
        GameRoundStat s = stat.execute(first.getId());
        assertEquals(10, s.getRowCount());
        assertEquals(first.getUsedWords().size(), s.getWordCount());

        new DeleteGameRoundUseCase(rounds).execute(second.getId());
        // A deleted round loads as null rather than throwing.
        assertNull(new GetGameRoundUseCase(rounds).execute(second.getId()));
        assertEquals(first.getId(), infos.execute(null).get(0).getId());

        new ClearGameRoundsUseCase(rounds).execute(null);
        assertTrue(infos.execute(null).isEmpty());
        // After clearing, the stat for an id that was once stored is also null.
        assertNull(stat.execute(first.getId()));
    }

    @Test
    public void roundHidesTheSetNumberOfWordsFromTheSelectedLanguage() {
        // Both preferences are stored as strings and committed before the round is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language", "german")
                .putString("maxwords", "5").commit();
        GameRound round = build.execute(new BuildGameRoundUseCase.Input("Deutsch", 12, 12));

        // Exactly five words on a 12 by 12 grid, matching maxwords.
        assertEquals(5, round.getUsedWords().size());
        // Starts true and is ANDed with whether each word also exists in english. Ending false
        // means at least one word is German only, so the round did not simply draw from english.
        boolean onlyEnglish = true;
        for (UsedWord w : round.getUsedWords()) {
            String[] args = {w.getString()};
            assertEquals(1, DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "german", "string = ?", args));
            onlyEnglish &= DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "english", "string = ?", args) > 0;
        }
        assertFalse(onlyEnglish);

        // The word list that ships with the app gives the same language's words.
        new WordXmlDataSource(app).getWords(words -> {
            assertEquals(5, words.size());
            for (Word w : words) {
                assertEquals(1, DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "german",
                        "string = ?", new String[]{w.getString()}));
            }
        });
    }
}
