package com.galvirio.wordsearchsim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import com.galvirio.wordsearchsim.prefs.GlobalApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationStartsWithPrefsMainDefaults() {
        GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getAppComponent());
        assertEquals("english", GlobalApplication.getLanguage());
        assertEquals("8", GlobalApplication.getWordcount());
    }
}
