/*
 * Loads the selected language's words by scanning the words XML resource. It numbers the words in
 * file order, shuffles them and passes at most the configured word count to the callback. The
 * language and the count are read from GlobalApplication on every call, and the callback runs on
 * the calling thread before getWords returns.
 */
package com.galvirio.wordsearchsim.data.xml;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.galvirio.wordsearchsim.R;
import com.galvirio.wordsearchsim.domain.data.source.WordDataSource;
import com.galvirio.wordsearchsim.domain.model.Word;
import com.galvirio.wordsearchsim.prefs.GlobalApplication;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Reads the words of the selected language straight from res/xml/words.xml.
 */
public class WordXmlDataSource implements WordDataSource {

    private Context mContext;

    @Inject
    public WordXmlDataSource(Context context) {
        mContext = context;
    }

    @Override
    public void getWords(Callback callback) {
        String selectedLanguage = GlobalApplication.getLanguage();
        // The count setting is held as text; a value that is not a number makes parseInt throw.
        int count = Integer.parseInt(GlobalApplication.getWordcount());

        List<Word> words = new ArrayList<>();
        XmlResourceParser parser = mContext.getResources().getXml(R.xml.words);
        try {
            boolean inLanguage = false;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if ("language".equals(parser.getName())) {
                        // Each language element switches matching on or off, so w elements are
                        // collected only inside the selected language.
                        inLanguage = selectedLanguage.equals(parser.getAttributeValue(null, "name"));
                    } else if (inLanguage && "w".equals(parser.getName())) {
                        // Numbered 1, 2, 3… in file order, as the word table's _id.
                        words.add(new Word(words.size() + 1, parser.nextText()));
                    }
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read words.xml", e);
        } finally {
            parser.close();
        }

        Collections.shuffle(words);
        // Takes the first count shuffled words. With 40 words and a count of 10 that is a random
        // 10; a count above 40 returns all 40. subList is a view backed by the shuffled list.
        callback.onWordsLoaded(words.subList(0, Math.min(count, words.size())));
    }
}
