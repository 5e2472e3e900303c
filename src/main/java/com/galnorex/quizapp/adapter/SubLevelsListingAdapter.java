/*
 * Shows the questions of a level as numbered tiles and decides which tiles are open from stored
 * results. setData hands over the questions, the saved results and an index into those results,
 * then rebinds all tiles; the question list sets the item count. With no results, only the first
 * question's tile is open. Otherwise a tile is open when its question id is at most the id saved
 * at index lastStageID, and open tiles whose saved score is "0" turn red. A tap passes the
 * question and its position to the listener.
 */
package com.galnorex.quizapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galnorex.quizapp.R;
import com.galnorex.quizapp.database.QuizResult;
import com.galnorex.quizapp.model.QuizModel;

import java.util.ArrayList;
import java.util.List;

public class SubLevelsListingAdapter extends RecyclerView.Adapter<SubLevelsListingAdapter.SubLevelHolder> {
    private Context mContext;
    private ArrayList<QuizModel> questionsList;
    onLevelClickInterface clickInterface;
    private List<QuizResult> pointsList;
    /**
     * Index into pointsList, not a question id; the question id of that entry is the unlock limit.
     */
    private int lastStageID;


    public SubLevelsListingAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(ArrayList<QuizModel> questionsList,List<QuizResult> pointsList,int lastStageID) {
        this.questionsList = questionsList;
        this.pointsList = pointsList;
        this.lastStageID = lastStageID;
        notifyDataSetChanged();
    }

    public void setListener(onLevelClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    @NonNull
    @Override
    public SubLevelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sub_levels, parent, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new SubLevelHolder(view);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull SubLevelHolder holder, int position) {
        QuizModel model = questionsList.get(position);
        // The tile's view id is set to the question id so the checks below can read it back, which
        // requires ids that parse as integers.
        holder.frameLevel.setId(Integer.parseInt(model.id));
        if (pointsList.size() == 0){
            // Compares against the first question in the list. With unique ids, only the tile at
            // position 0 is open before any result is saved.
            if (holder.frameLevel.getId() == Integer.parseInt(questionsList.get(0).id)){
                holder.frameLevel.setAlpha(1);
                holder.frameLevel.setEnabled(true);
                // Numbers are one-based and zero-padded to two digits: position 0 shows 01, and
                // position 11 shows 12.
                holder.txtLevelNumber.setText(String.format("%02d", position + 1));
                holder.txtLevelNumber.setVisibility(View.VISIBLE);
                holder.frameLockIcon.setVisibility(View.GONE);
            }else {
                holder.frameLevel.setAlpha(0.5f);
                holder.frameLevel.setEnabled(false);
                holder.txtLevelNumber.setVisibility(View.INVISIBLE);
                holder.frameLockIcon.setVisibility(View.VISIBLE);
                holder.frameLevel.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_corner_white));
                holder.txtLevelNumber.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            }
        }else{
            // Unlocking follows numeric id order, not list position. For example, ids 11, 12 and
            // 13 with the result at lastStageID holding "12" open tiles 11 and 12 and lock 13.
            if (holder.frameLevel.getId() <= Integer.parseInt(pointsList.get(lastStageID).getQuestionID())){
                // The result is looked up by the tile's position, so results are taken to line up
                // one-to-one with questions in list order.
                if (pointsList.get(position).getScore().equals("0")){
                    holder.frameLevel.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_corner_red));
                    holder.txtLevelNumber.setTextColor(Color.WHITE);
                }else {
                    holder.frameLevel.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_corner_white));
                    holder.txtLevelNumber.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                }

                // Both branches set alpha, enabled state and visibility, since a recycled tile may
                // arrive in the other state.
                holder.frameLevel.setAlpha(1);
                holder.frameLevel.setEnabled(true);
                holder.txtLevelNumber.setText(String.format("%02d", position + 1));
                holder.txtLevelNumber.setVisibility(View.VISIBLE);
                holder.frameLockIcon.setVisibility(View.GONE);
            }
            else {
                holder.frameLevel.setAlpha(0.5f);
                // A disabled view does not perform clicks, so locked tiles never reach the
                // listener.
                holder.frameLevel.setEnabled(false);
                holder.txtLevelNumber.setVisibility(View.INVISIBLE);
                holder.frameLockIcon.setVisibility(View.VISIBLE);
                holder.frameLevel.setBackground(ContextCompat.getDrawable(mContext,R.drawable.round_corner_white));
                holder.txtLevelNumber.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            }
        }
    }

    @Override
    public int getItemCount() {
        return questionsList == null ? 0 : questionsList.size();
    }

    public class SubLevelHolder extends RecyclerView.ViewHolder {
        public TextView txtLevelNumber;
        public FrameLayout frameLevel;
        public FrameLayout frameLockIcon;


        public SubLevelHolder(View itemView) {
            super(itemView);
            frameLevel = itemView.findViewById(R.id.frameLevel);
            txtLevelNumber = itemView.findViewById(R.id.txtLevelNumber);
            frameLockIcon = itemView.findViewById(R.id.frameLockIcon);
            frameLevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickInterface != null)
                        clickInterface.onLevelClick(questionsList.get(getAdapterPosition()),getAdapterPosition());
                }
            });
        }
    }

    public interface onLevelClickInterface {
        void onLevelClick(QuizModel quizModel,int position);
    }
}
