/*
 * Turns a list of GameRoundInfo into rows for a list view. It reuses recycled row views through
 * view binding and passes delete taps to a callback supplied by the owner. Each row shows the
 * round's name and its duration as minutes and seconds.
 */
package com.galvirio.wordsearchsim.presentation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.galvirio.wordsearchsim.R;
import com.galvirio.wordsearchsim.databinding.GameRoundItemBinding;
import com.galvirio.wordsearchsim.domain.model.GameRoundInfo;

import java.util.List;

/**
 * Rows of the saved-round list: name, duration (m:ss) and a delete icon.
 */
public class GameRoundInfoAdapter extends ArrayAdapter<GameRoundInfo> {

    public interface OnDeleteClickListener {
        void onDeleteClick(GameRoundInfo gameRoundInfo);
    }

    private final OnDeleteClickListener mOnDeleteClickListener;

    public GameRoundInfoAdapter(Context context, List<GameRoundInfo> gameRoundInfos,
                                OnDeleteClickListener onDeleteClickListener) {
        // The resource id is 0 because getView inflates its own layout and never uses
        // ArrayAdapter's default view.
        super(context, 0, gameRoundInfos);
        mOnDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound instead of inflated again; inflating with the parent and false
        // takes layout params from the parent without attaching the row.
        GameRoundItemBinding binding = convertView == null
                ? GameRoundItemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : GameRoundItemBinding.bind(convertView);
        // Captured as final so the listener deletes the round bound here. A recycled view gets a
        // new listener on each bind, so it never deletes a stale item.
        final GameRoundInfo info = getItem(position);
        int duration = info.getDuration();
        binding.textName.setText(info.getName());
        // A duration of 125 is shown from 2 and 5.
        binding.textDuration.setText(getContext().getString(R.string.duration_format, duration / 60,
                duration % 60));
        binding.deleteListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDeleteClickListener.onDeleteClick(info);
            }
        });
        return binding.getRoot();
    }
}
