/*
 * Main menu. It lists saved rounds, starts new ones and opens settings, all through
 * MainMenuPresenter, which answers through showLoading, showGameRounds and onGameRoundCreated.
 * onCreate also starts an ad-id lookup and a consent check. It sets up the banner and the
 * interstitial only when that check reports that ads are serving; otherwise both ad fields stay
 * null, which is why every later use checks them for null. The round list is reloaded in every
 * onResume, so coming back from play or settings refreshes it.
 */
package com.galvirio.wordsearchsim.presentation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galvirio.wordsearchsim.admobstuff.AdmobAdsAdaptive;
import com.galvirio.wordsearchsim.admobstuff.GetAdInfo;
import com.galvirio.wordsearchsim.admobstuff.InterstitAdvertising;
import com.galvirio.wordsearchsim.constentstuff.CheckConsent;
import com.galvirio.wordsearchsim.databinding.ActivityMainMenuBinding;
import com.galvirio.wordsearchsim.domain.model.GameRoundInfo;
import com.galvirio.wordsearchsim.prefs.GlobalApplication;
import com.galvirio.wordsearchsim.presentation.presenters.MainMenuPresenter;
import com.galvirio.wordsearchsim.presentation.ui.adapter.GameRoundInfoAdapter;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class MainMenuActivity extends FullscreenActivity implements MainMenuPresenter.View {

    // Grid sizes in the order of @array/game_templates.
    private static final int[] GRID_SIZES = {6, 8, 10, 12};

    @Inject
    MainMenuPresenter mPresenter;

    private ActivityMainMenuBinding binding;
    private AdmobAdsAdaptive mAdmobAdsAdaptive;
    private InterstitAdvertising mInterstitAdvertising;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ((GlobalApplication) getApplication()).getAppComponent().inject(this);
        // The view is set before any callback can arrive; loadGameRounds in onResume relies on it.
        mPresenter.setView(this);

        new GetAdInfo(this).getAdId();
        CheckConsent checkConsent = new CheckConsent(this, this);
        checkConsent.initConsentCheck();
        // Checked only once, in onCreate; if ads start serving later, the banner and interstitial
        // stay unset until the activity is created again.
        if (checkConsent.AdsAreServing()) {
            prepareAdmobBanner();
            prepareinterstitial();
        }

        binding.newGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid is square: the same size is passed for rows and columns.
                int size = GRID_SIZES[binding.gameTemplateSpinner.getSelectedItemPosition()];
                // The name is the template label plus the current short date and time in the
                // device locale, so two rounds made in the same minute from the same template get
                // the same name.
                String name = binding.gameTemplateSpinner.getSelectedItem() + " "
                        + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date());
                mPresenter.newGameRound(name, size, size);
            }
        });
        binding.gameRoundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because the list's adapter is a GameRoundInfoAdapter, whose items
                // are GameRoundInfo.
                startGamePlay(((GameRoundInfo) parent.getItemAtPosition(position)).getId());
            }
        });
        binding.clearAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clearGameRounds();
            }
        });
        binding.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainMenuActivity.this, SettingsActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first start, because onResume follows onCreate.
        mPresenter.loadGameRounds();
        if (mAdmobAdsAdaptive != null) {
            mAdmobAdsAdaptive.resume();
        }
    }

    @Override
    protected void onPause() {
        // The banner is paused before the superclass pause, just as it is resumed after
        // super.onResume.
        if (mAdmobAdsAdaptive != null) {
            mAdmobAdsAdaptive.pause();
        }
        super.onPause();
    }

    @Override
    public void showLoading(boolean enable) {
        binding.newGameLoadingLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
        binding.newGameContentLayout.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showGameRounds(List<GameRoundInfo> gameRoundInfos) {
        // Each load replaces the adapter. Delete clicks go to the presenter with the round id, and
        // the list changes only when showGameRounds is called again.
        binding.gameRoundList.setAdapter(new GameRoundInfoAdapter(this, gameRoundInfos,
                new GameRoundInfoAdapter.OnDeleteClickListener() {
                    @Override
                    public void onDeleteClick(GameRoundInfo gameRoundInfo) {
                        mPresenter.deleteGameRound(gameRoundInfo.getId());
                    }
                }));
    }

    @Override
    public void onGameRoundCreated(int gameRoundId) {
        // Play is started first; the interstitial is shown afterwards, and only if one was
        // prepared.
        startGamePlay(gameRoundId);
        if (mInterstitAdvertising != null) {
            mInterstitAdvertising.showInterstitial();
        }
    }

    private void startGamePlay(int gameRoundId) {
        Intent intent = new Intent(this, GamePlayActivity.class);
        intent.putExtra(GamePlayActivity.EXTRA_GAME_ROUND_ID, gameRoundId);
        startActivity(intent);
    }

    public void prepareAdmobBanner() {
        // The wrapper is created once; later calls only ask it to prepare again.
        if (mAdmobAdsAdaptive == null) {
            mAdmobAdsAdaptive = new AdmobAdsAdaptive(this, binding.adViewContainer);
        }
        mAdmobAdsAdaptive.prepareAdmobBanner();
    }

    public void prepareinterstitial() {
        // Each call replaces any earlier instance.
        mInterstitAdvertising = new InterstitAdvertising(this, this);
    }
}
