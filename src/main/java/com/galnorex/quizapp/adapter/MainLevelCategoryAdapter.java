/*
 * Shows each level as a list row that is unlocked or locked by comparing one point total against
 * the level's required points. setData supplies the levels and the total together and refreshes
 * the whole list; before it runs, the list has no rows. Taps on a row's main frame go to the
 * ClickListener set through setListener, which receives that row's level model.
 */
package com.galnorex.quizapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnorex.quizapp.R;
import com.galnorex.quizapp.model.LevelsModel;

import java.util.ArrayList;

public class MainLevelCategoryAdapter extends RecyclerView.Adapter<MainLevelCategoryAdapter.MainLevelHolder> {
    private Context mContext;
    private int totalPoints;
    private ArrayList<LevelsModel> levelsList;
    ClickListener clickListener;

    public void setListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public MainLevelCategoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The list is kept by reference rather than copied, and notifyDataSetChanged rebinds every
     * row, so lock states follow a new total at once.
     */
    public void setData(ArrayList<LevelsModel> levelsList, int totalPoints) {
        this.levelsList = levelsList;
        this.totalPoints = totalPoints;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MainLevelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_level_main_category, parent, false);
        // Gives each row the full list width and a height that wraps its content, replacing the
        // params set by inflation.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new MainLevelHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainLevelHolder holder, int position) {
        LevelsModel model = levelsList.get(position);
        holder.txtLevelName.setText(model.level_name);
        // required_points is a string parsed on every bind. For example, totalPoints 40 against
        // "50" takes the locked branch, while "40" unlocks because the test is greater-or-equal.
        // Both branches set alpha and visibility, since recycled rows keep the previous row's
        // state.
        if(totalPoints >= Integer.parseInt(model.required_points)){
            holder.frameMain.setAlpha(1);
            holder.frameLockIcon.setVisibility(View.INVISIBLE);
            holder.txtRequiredPoints.setVisibility(View.GONE);
        }else {
            holder.frameMain.setAlpha(0.5f);
            holder.frameLockIcon.setVisibility(View.VISIBLE);
            holder.txtRequiredPoints.setVisibility(View.VISIBLE);
            holder.txtRequiredPoints.setText(mContext.getString(R.string._1s_points_to_unlock, model.required_points));
        }
    }

    @Override
    public int getItemCount() {
        return levelsList == null ? 0 : levelsList.size();
    }

    public class MainLevelHolder extends RecyclerView.ViewHolder {
        public TextView txtLevelName, txtRequiredPoints;
        public FrameLayout frameLockIcon;
        public RelativeLayout frameMain;

        public MainLevelHolder(@NonNull View itemView) {
            super(itemView);
            txtLevelName = itemView.findViewById(R.id.txtLevalName);
            frameLockIcon = itemView.findViewById(R.id.frameLockIcon);
            frameMain = itemView.findViewById(R.id.frameMain);
            txtRequiredPoints = itemView.findViewById(R.id.txtRequiredPoints);
            frameMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Locked rows are only dimmed, so this still fires for them. The position is
                    // read at click time, so it matches the row's current place.
                    if (clickListener != null)
                        clickListener.onLevelClick(levelsList.get(getAdapterPosition()));
                }
            });
        }
    }

    public interface ClickListener {
        void onLevelClick(LevelsModel levelsModel);
    }
}
