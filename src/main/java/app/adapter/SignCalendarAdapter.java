/*
 * Shows a list of daily check-in rows, each with a day label, a video button and a share button
 * that carry progress counters. The constructor works out a single stage index from timestamps
 * stored in AppPrefs. onBindViewHolder compares each row's position with that stage: rows before
 * it are drawn as finished, the row equal to it as today with live counts read from AppPrefs, and
 * rows after it in a muted style. setSigns supplies the per-day target counts. Clicks reach the
 * OnDayClickListener only from the row that matches the stage.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.AppPrefs;
import com.symevik.kevenflyair.R;
import com.symevik.kevenflyair.bean.MineSign;
import app.util.DateUtils;

import java.util.ArrayList;

/**
 * The adapter keeps no per-row progress of its own beyond stage. The today row's counters and its
 * finished look are read from AppPrefs on every bind, so after those counts change, a
 * notifyDataSetChanged call (or setSigns) is what makes the new progress appear.
 */
public class SignCalendarAdapter extends RecyclerView.Adapter<SignCalendarAdapter.DayViewHolder> {

    /**
     * Used to inflate each row in onCreateViewHolder and as the context for the toasts shown by
     * the button handlers.
     */
    Context context;
    /**
     * Starts empty, so getItemCount reports 0 and nothing binds until setSigns supplies data. Each
     * element gives its row's targets through getTotalAdTimes and getTotalShareTimes; the actual
     * progress comes from AppPrefs.
     */
    ArrayList<MineSign> signs = new ArrayList<>();
    /**
     * Stays null until setListener is called. The click handlers call it without a null check, so
     * it has to be set before the user can tap a today row or the final claim label.
     */
    private OnDayClickListener listener;

    /**
     * Zero-based index of the row treated as today. It is 0 when no check-in timestamps are
     * stored, and only the constructor assigns it. Only values 0 to 6 match a case in
     * onBindViewHolder; any other value leaves the rows without state styling.
     */
    int stage;

    /**
     * All timestamp work happens here, once. A running adapter never moves stage forward, so
     * showing a new day's state needs a new adapter instance.
     */
    public SignCalendarAdapter(Context c) {
        this.context = c;
        long startTime = 0L;
        long endTime = 0L;
        // Both stored times must be positive before any dates are built. Otherwise startTime and
        // endTime stay 0, the block below is skipped, and stage keeps its default of 0, so the
        // first row becomes today.
        if (AppPrefs.INSTANCE.getMineSignCreateTime() > 0 && AppPrefs.INSTANCE.getMineSignTagTime() > 0) {
            //第一天时间+00:00:00
            String createTime = DateUtils.format(AppPrefs.INSTANCE.getMineSignCreateTime(), "yyyy-MM-dd");
            // Splitting the yyyy-MM-dd text with a limit of 3 gives year, month and day. Rejoining
            // them with " 00:00:00" and parsing yields midnight of the creation day, which drops
            // the time of day: a creation time of 14:30 becomes 00:00:00 on the same day.
            String[] temp1 = createTime.split("-", 3);
            String temp2 = temp1[0] + "-" + temp1[1] + "-" + temp1[2] + " 00:00:00";
            startTime = DateUtils.parseDateTime(temp2);
            //最后一天时间
            String tagTime = DateUtils.format(AppPrefs.INSTANCE.getMineSignUpdateTime(), "yyyy-MM-dd");
            // The same split-and-rebuild as for the start time: three date parts joined back with
            // a midnight time so parseDateTime returns the start of that day.
            String[] temp3 = tagTime.split("-", 3);
            String temp4 = temp3[0] + "-" + temp3[1] + "-" + temp3[2] + " 00:00:00";
            endTime = DateUtils.parseDateTime(temp4);
        }

        int count = 0;
        // An endTime of 0 means the guarded block did not run, so stage is left at its default of
        // 0.
        if (endTime > 0) {
            // 今天是第几天
            count = DateUtils.daysBetween(startTime, endTime);
            AppPrefs.INSTANCE.getMineSignCount();
            stage = count;
            // 判断是否今天第一次签到
            boolean isSignToday = DateUtils.isToday(AppPrefs.INSTANCE.getMineSignTodayTime());
            if (!isSignToday) {
                stage += 1;
            }
        }
    }

    /**
     * Returns the same list object the adapter binds from, not a copy. Changes made through it
     * only appear after a notify call.
     */
    public ArrayList<MineSign> getSigns() {
        return signs;
    }

    @Override
    public void onBindViewHolder(@NonNull final DayViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final MineSign sign = signs.get(position);
        // The divider is hidden only on the first row, so separators appear between rows and never
        // above the list.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Sets the 1-based default label, so position 0 reads "第1天". The today and finished
        // branches overwrite it. It is the only label when stage falls outside 0 to 6, or for
        // muted rows.
        holder.dayText.setText("第" + (position + 1) + "天");
        // Every case k follows the same three-way split: positions below k get the finished style,
        // position k gets the today style with live counts, and positions above k get the muted
        // style. The three style bodies are repeated in every case, so a style change must be made
        // in each case to keep them matching.
        switch (stage) {
            case 0:
                if (position == 0) {
                    // Whether the today row counts as complete is decided by the stored video
                    // count alone, against this row's getTotalAdTimes. The share count does not
                    // affect this label or the backgrounds.
                    if (AppPrefs.INSTANCE.getMineSignAdCount() >= sign.getTotalAdTimes()) {
                        holder.dayText.setText("今天(完成)");
                        holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_finish);
                        holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_finish);
                        holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_finish);
                        holder.dayText.setTextColor(Color.parseColor("#0CA202"));
                    } else {
                        holder.dayText.setText("今天");
                        holder.dayText.setTextColor(Color.parseColor("#FF8200"));
                        holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_cur);
                        holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_cur);
                        holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_cur);
                    }
                    // These icons and the counter text colour are set after the completion check,
                    // so they are the same whether or not today's video target is met.
                    holder.adIcon.setImageResource(R.drawable.mine_sign_ad);
                    holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                    holder.adText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.shareText.setTextColor(Color.parseColor("#FFFFFF"));
                    // A positive stored count is shown as is, and anything else is shown as 0.
                    // With a count of 2 and a target of 3, the label reads "视频\n(2/3)". A stored
                    // count above the target is shown unchanged, for example 4/3.
                    if (AppPrefs.INSTANCE.getMineSignAdCount() > 0) {
                        holder.adText.setText("视频\n(" + AppPrefs.INSTANCE.getMineSignAdCount() + "/" + sign.getTotalAdTimes() + ")");
                    } else {
                        holder.adText.setText("视频\n(0/" + sign.getTotalAdTimes() + ")");
                    }
                    // The share counter follows the same rule as the video counter, using the
                    // share count from AppPrefs and this row's getTotalShareTimes.
                    if (AppPrefs.INSTANCE.getMineSignShareCount() > 0) {
                        holder.shareText.setText("分享\n(" + AppPrefs.INSTANCE.getMineSignShareCount() + "/" + sign.getTotalShareTimes() + ")");
                    } else {
                        holder.shareText.setText("分享\n(0/" + sign.getTotalShareTimes() + ")");
                    }
                } else {
                    // Rows after today use the _nor video icon, the muted text colour and the
                    // normal backgrounds. Their counters always show 0 out of the row's targets,
                    // whatever is stored. This branch resets every property the other branches
                    // change, which recycled holders need.
                    holder.adIcon.setImageResource(R.drawable.mine_sign_ad_nor);
                    holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                    holder.dayText.setTextColor(Color.parseColor("#78000000"));
                    holder.adText.setTextColor(Color.parseColor("#78000000"));
                    holder.shareText.setTextColor(Color.parseColor("#78000000"));
                    holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_nor);
                    holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_nor);
                    holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_nor);
                    holder.adText.setText("视频\n(" + "0/" + sign.getTotalAdTimes() + ")");
                    holder.shareText.setText("分享\n(" + "0/" + sign.getTotalShareTimes() + ")");
                }
                break;
            // Stage 1: row 0 is finished, row 1 is today, and the rest are muted.
            case 1:
                if (position == 0) {
                    // Finished rows show the target over itself, for example "视频\n(3/3)". The
                    // stored counts are ignored because they only describe the current day.
                    holder.adText.setText("视频\n(" + sign.getTotalAdTimes() + "/" + sign.getTotalAdTimes() + ")");
                    holder.shareText.setText("分享\n(" + sign.getTotalShareTimes() + "/" + sign.getTotalShareTimes() + ")");
                    // Finished rows keep their day number and add the finished suffix, for example
                    // "第1天(完成)". Only the today row is relabelled "今天".
                    holder.dayText.setText("第" + (position + 1) + "天(完成)");
                    holder.adIcon.setImageResource(R.drawable.mine_sign_ad);
                    holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                    holder.dayText.setTextColor(Color.parseColor("#0CA202"));
                    holder.adText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.shareText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_finish);
                    holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_finish);
                    holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_finish);
                } else if (position == 1) {
                    // The today check for row 1 is the same as in stage 0: the video count against
                    // this row's target decides between the finished and current backgrounds.
                    if (AppPrefs.INSTANCE.getMineSignAdCount() >= sign.getTotalAdTimes()) {
                        holder.dayText.setText("今天(完成)");
                        holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_finish);
                        holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_finish);
                        holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_finish);
                        holder.dayText.setTextColor(Color.parseColor("#0CA202"));
                    } else {
                        holder.dayText.setText("今天");
                        holder.dayText.setTextColor(Color.parseColor("#FF8200"));
                        holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_cur);
                        holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_cur);
                        holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_cur);
                    }
                    holder.adIcon.setImageResource(R.drawable.mine_sign_ad);
                    holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                    holder.adText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.shareText.setTextColor(Color.parseColor("#FFFFFF"));
                    // Live counters for the today row are read from AppPrefs each time the row
                    // binds.
                    if (AppPrefs.INSTANCE.getMineSignAdCount() > 0) {
                        holder.adText.setText("视频\n(" + AppPrefs.INSTANCE.getMineSignAdCount() + "/" + sign.getTotalAdTimes() + ")");
                    } else {
                        holder.adText.setText("视频\n(0/" + sign.getTotalAdTimes() + ")");
                    }
                    if (AppPrefs.INSTANCE.getMineSignShareCount() > 0) {
                        holder.shareText.setText("分享\n(" + AppPrefs.INSTANCE.getMineSignShareCount() + "/" + sign.getTotalShareTimes() + ")");
                    } else {
                        holder.shareText.setText("分享\n(0/" + sign.getTotalShareTimes() + ")");
                    }
                } else {
                    // Muted style for rows after position 1, with counters reset to 0 out of
                    // target.
                    holder.adIcon.setImageResource(R.drawable.mine_sign_ad_nor);
                    holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                    holder.dayText.setTextColor(Color.parseColor("#78000000"));
                    holder.adText.setTextColor(Color.parseColor("#78000000"));
                    holder.shareText.setTextColor(Color.parseColor("#78000000"));
                    holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_nor);
                    holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_nor);
                    holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_nor);
                    holder.adText.setText("视频\n(" + "0/" + sign.getTotalAdTimes() + ")");
                    holder.shareText.setText("分享\n(" + "0/" + sign.getTotalShareTimes() + ")");
                }
                break;
            // Stage 2: positions 0 and 1 are finished, position 2 is today, and any later row is
            // muted.
            case 2:
                if (position == 0 || position == 1) {
                    holder.adText.setText("视频\n(" + sign.getTotalAdTimes() + "/" + sign.getTotalAdTimes() + ")");
                    holder.shareText.setText("分享\n(" + sign.getTotalShareTimes() + "/" + sign.getTotalShareTimes() + ")");
                    holder.dayText.setText("第" + (position + 1) + "天(完成)");
                    holder.adIcon.setImageResource(R.drawable.mine_sign_ad);
                    holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                    holder.dayText.setTextColor(Color.parseColor("#0CA202"));
                    holder.adText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.shareText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_finish);
                    holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_finish);
                    holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_finish);
                } else if (position == 2) {
                    // Completion of the today row at position 2 depends only on the stored video
                    // count reaching this row's target.
                    if (AppPrefs.INSTANCE.getMineSignAdCount() >= sign.getTotalAdTimes()) {
                        holder.dayText.setText("今天(完成)");
                        holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_finish);
                        holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_finish);
                        holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_finish);
                        holder.dayText.setTextColor(Color.parseColor("#0CA202"));
                    } else {
                        holder.dayText.setText("今天");
                        holder.dayText.setTextColor(Color.parseColor("#FF8200"));
                        holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_cur);
                        holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_cur);
                        holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_cur);
                    }
                    holder.adIcon.setImageResource(R.drawable.mine_sign_ad);
                    holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                    holder.adText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.shareText.setTextColor(Color.parseColor("#FFFFFF"));
                    if (AppPrefs.INSTANCE.getMineSignAdCount() > 0) {
                        holder.adText.setText("视频\n(" + AppPrefs.INSTANCE.getMineSignAdCount() + "/" + sign.getTotalAdTimes() + ")");
                    } else {
                        holder.adText.setText("视频\n(0/" + sign.getTotalAdTimes() + ")");
                    }
                    if (AppPrefs.INSTANCE.getMineSignShareCount() > 0) {
                        holder.shareText.setText("分享\n(" + AppPrefs.INSTANCE.getMineSignShareCount() + "/" + sign.getTotalShareTimes() + ")");
                    } else {
                        holder.shareText.setText("分享\n(0/" + sign.getTotalShareTimes() + ")");
                    }
                } else {
                    // Muted style for positions 3 and above in stage 2.
                    holder.adIcon.setImageResource(R.drawable.mine_sign_ad_nor);
                    holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                    holder.dayText.setTextColor(Color.parseColor("#78000000"));
                    holder.adText.setTextColor(Color.parseColor("#78000000"));
                    holder.shareText.setTextColor(Color.parseColor("#78000000"));
                    holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_nor);
                    holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_nor);
                    holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_nor);
                    holder.adText.setText("视频\n(" + "0/" + sign.getTotalAdTimes() + ")");
                    holder.shareText.setText("分享\n(" + "0/" + sign.getTotalShareTimes() + ")");
                }
                break;
            // Stage 3: positions 0 to 2 are finished and position 3 is today.
            case 3:
                if (position == 0 || position == 1 || position == 2) {
                    holder.adText.setText("视频\n(" + sign.getTotalAdTimes() + "/" + sign.getTotalAdTimes() + ")");
                    holder.shareText.setText("分享\n(" + sign.getTotalShareTimes() + "/" + sign.getTotalShareTimes() + ")");
                    holder.dayText.setText("第" + (position + 1) + "天(完成)");
                    holder.adIcon.setImageResource(R.drawable.mine_sign_ad);
                    holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                    holder.dayText.setTextColor(Color.parseColor("#0CA202"));
                    holder.adText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.shareText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_finish);
                    holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_finish);
                    holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_finish);
                } else if (position == 3) {
                    // The today row at position 3 turns to the finished look only once the video
                    // count meets its target.
                    if (AppPrefs.INSTANCE.getMineSignAdCount() >= sign.getTotalAdTimes()) {
                        holder.dayText.setText("今天(完成)");
                        holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_finish);
                        holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_finish);
                        holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_finish);
                        holder.dayText.setTextColor(Color.parseColor("#0CA202"));
                    } else {
                        holder.dayText.setText("今天");
                        holder.dayText.setTextColor(Color.parseColor("#FF8200"));
                        holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_cur);
                        holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_cur);
                        holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_cur);
                    }
                    holder.adIcon.setImageResource(R.drawable.mine_sign_ad);
                    holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                    holder.adText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.shareText.setTextColor(Color.parseColor("#FFFFFF"));
                    if (AppPrefs.INSTANCE.getMineSignAdCount() > 0) {
                        holder.adText.setText("视频\n(" + AppPrefs.INSTANCE.getMineSignAdCount() + "/" + sign.getTotalAdTimes() + ")");
                    } else {
                        holder.adText.setText("视频\n(0/" + sign.getTotalAdTimes() + ")");
                    }
                    if (AppPrefs.INSTANCE.getMineSignShareCount() > 0) {
                        holder.shareText.setText("分享\n(" + AppPrefs.INSTANCE.getMineSignShareCount() + "/" + sign.getTotalShareTimes() + ")");
                    } else {
                        holder.shareText.setText("分享\n(0/" + sign.getTotalShareTimes() + ")");
                    }
                } else {
                    // Muted style for positions 4 and above in stage 3.
                    holder.adIcon.setImageResource(R.drawable.mine_sign_ad_nor);
                    holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                    holder.dayText.setTextColor(Color.parseColor("#78000000"));
                    holder.adText.setTextColor(Color.parseColor("#78000000"));
                    holder.shareText.setTextColor(Color.parseColor("#78000000"));
                    holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_nor);
                    holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_nor);
                    holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_nor);
                    holder.adText.setText("视频\n(" + "0/" + sign.getTotalAdTimes() + ")");
                    holder.shareText.setText("分享\n(" + "0/" + sign.getTotalShareTimes() + ")");
                }
                break;
            // Stage 4: positions 0 to 3 are finished and position 4 is today.
            case 4:
                if (position == 0 || position == 1 || position == 2 || position == 3) {
                    holder.adText.setText("视频\n(" + sign.getTotalAdTimes() + "/" + sign.getTotalAdTimes() + ")");
                    holder.shareText.setText("分享\n(" + sign.getTotalShareTimes() + "/" + sign.getTotalShareTimes() + ")");
                    holder.dayText.setText("第" + (position + 1) + "天(完成)");
                    holder.adIcon.setImageResource(R.drawable.mine_sign_ad);
                    holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                    holder.dayText.setTextColor(Color.parseColor("#0CA202"));
                    holder.adText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.shareText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_finish);
                    holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_finish);
                    holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_finish);
                } else if (position == 4) {
                    // The same video-only completion test, applied to the today row at position 4.
                    if (AppPrefs.INSTANCE.getMineSignAdCount() >= sign.getTotalAdTimes()) {
                        holder.dayText.setText("今天(完成)");
                        holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_finish);
                        holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_finish);
                        holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_finish);
                        holder.dayText.setTextColor(Color.parseColor("#0CA202"));
                    } else {
                        holder.dayText.setText("今天");
                        holder.dayText.setTextColor(Color.parseColor("#FF8200"));
                        holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_cur);
                        holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_cur);
                        holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_cur);
                    }
                    holder.adIcon.setImageResource(R.drawable.mine_sign_ad);
                    holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                    holder.adText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.shareText.setTextColor(Color.parseColor("#FFFFFF"));
                    if (AppPrefs.INSTANCE.getMineSignAdCount() > 0) {
                        holder.adText.setText("视频\n(" + AppPrefs.INSTANCE.getMineSignAdCount() + "/" + sign.getTotalAdTimes() + ")");
                    } else {
                        holder.adText.setText("视频\n(0/" + sign.getTotalAdTimes() + ")");
                    }
                    if (AppPrefs.INSTANCE.getMineSignShareCount() > 0) {
                        holder.shareText.setText("分享\n(" + AppPrefs.INSTANCE.getMineSignShareCount() + "/" + sign.getTotalShareTimes() + ")");
                    } else {
                        holder.shareText.setText("分享\n(0/" + sign.getTotalShareTimes() + ")");
                    }
                } else {
                    // Muted style for positions 5 and above in stage 4.
                    holder.adIcon.setImageResource(R.drawable.mine_sign_ad_nor);
                    holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                    holder.dayText.setTextColor(Color.parseColor("#78000000"));
                    holder.adText.setTextColor(Color.parseColor("#78000000"));
                    holder.shareText.setTextColor(Color.parseColor("#78000000"));
                    holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_nor);
                    holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_nor);
                    holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_nor);
                    holder.adText.setText("视频\n(" + "0/" + sign.getTotalAdTimes() + ")");
                    holder.shareText.setText("分享\n(" + "0/" + sign.getTotalShareTimes() + ")");
                }
                break;
            // Stage 5: positions 0 to 4 are finished and position 5 is today.
            case 5:
                if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4) {
                    holder.adText.setText("视频\n(" + sign.getTotalAdTimes() + "/" + sign.getTotalAdTimes() + ")");
                    holder.shareText.setText("分享\n(" + sign.getTotalShareTimes() + "/" + sign.getTotalShareTimes() + ")");
                    holder.dayText.setText("第" + (position + 1) + "天(完成)");
                    holder.adIcon.setImageResource(R.drawable.mine_sign_ad);
                    holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                    holder.dayText.setTextColor(Color.parseColor("#0CA202"));
                    holder.adText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.shareText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_finish);
                    holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_finish);
                    holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_finish);
                } else if (position == 5) {
                    // The same completion test, applied to the today row at position 5.
                    if (AppPrefs.INSTANCE.getMineSignAdCount() >= sign.getTotalAdTimes()) {
                        holder.dayText.setText("今天(完成)");
                        holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_finish);
                        holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_finish);
                        holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_finish);
                        holder.dayText.setTextColor(Color.parseColor("#0CA202"));
                    } else {
                        holder.dayText.setText("今天");
                        holder.dayText.setTextColor(Color.parseColor("#FF8200"));
                        holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_cur);
                        holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_cur);
                        holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_cur);
                    }
                    holder.adIcon.setImageResource(R.drawable.mine_sign_ad);
                    holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                    holder.adText.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.shareText.setTextColor(Color.parseColor("#FFFFFF"));
                    if (AppPrefs.INSTANCE.getMineSignAdCount() > 0) {
                        holder.adText.setText("视频\n(" + AppPrefs.INSTANCE.getMineSignAdCount() + "/" + sign.getTotalAdTimes() + ")");
                    } else {
                        holder.adText.setText("视频\n(0/" + sign.getTotalAdTimes() + ")");
                    }
                    if (AppPrefs.INSTANCE.getMineSignShareCount() > 0) {
                        holder.shareText.setText("分享\n(" + AppPrefs.INSTANCE.getMineSignShareCount() + "/" + sign.getTotalShareTimes() + ")");
                    } else {
                        holder.shareText.setText("分享\n(0/" + sign.getTotalShareTimes() + ")");
                    }
                } else {
                    // Muted style for positions 6 and above in stage 5.
                    holder.adIcon.setImageResource(R.drawable.mine_sign_ad_nor);
                    holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                    holder.dayText.setTextColor(Color.parseColor("#78000000"));
                    holder.adText.setTextColor(Color.parseColor("#78000000"));
                    holder.shareText.setTextColor(Color.parseColor("#78000000"));
                    holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_nor);
                    holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_nor);
                    holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_nor);
                    holder.adText.setText("视频\n(" + "0/" + sign.getTotalAdTimes() + ")");
                    holder.shareText.setText("分享\n(" + "0/" + sign.getTotalShareTimes() + ")");
                }
                break;
            // Stage 6 is the last step. An inner switch gives the six earlier rows the finished
            // style, treats row 6 specially, and mutes any further rows.
            case 6:
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        // Positions 0 to 5 fall through to one finished-style body, which shows
                        // full counters and the "(完成)" suffix.
                        holder.adText.setText("视频\n(" + sign.getTotalAdTimes() + "/" + sign.getTotalAdTimes() + ")");
                        holder.shareText.setText("分享\n(" + sign.getTotalShareTimes() + "/" + sign.getTotalShareTimes() + ")");
                        holder.dayText.setText("第" + (position + 1) + "天(完成)");
                        holder.adIcon.setImageResource(R.drawable.mine_sign_ad);
                        holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                        holder.dayText.setTextColor(Color.parseColor("#0CA202"));
                        holder.adText.setTextColor(Color.parseColor("#FFFFFF"));
                        holder.shareText.setTextColor(Color.parseColor("#FFFFFF"));
                        holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_finish);
                        holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_finish);
                        holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_finish);
                        break;
                    case 6:
                        // When the final day's video target is met, this row's label changes to
                        // the reward prompt instead of "今天(完成)". This same condition (stage 6,
                        // position 6, video count at or above target) is what the dayText click
                        // handler checks before forwarding the tap.
                        if (AppPrefs.INSTANCE.getMineSignAdCount() >= sign.getTotalAdTimes()) {
                            holder.dayText.setText("点击领7天VIP");
                            holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_finish);
                            holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_finish);
                            holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_finish);
                            holder.dayText.setTextColor(Color.parseColor("#0CA202"));
                        } else {
                            holder.dayText.setText("今天");
                            holder.dayText.setTextColor(Color.parseColor("#FF8200"));
                            holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_cur);
                            holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_cur);
                            holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_cur);
                        }
                        holder.adIcon.setImageResource(R.drawable.mine_sign_ad);
                        holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                        holder.adText.setTextColor(Color.parseColor("#FFFFFF"));
                        holder.shareText.setTextColor(Color.parseColor("#FFFFFF"));
                        // Counters on the final row stay live, so the reward prompt can sit above,
                        // for example, "视频\n(3/3)" together with a share count still below its
                        // target.
                        if (AppPrefs.INSTANCE.getMineSignAdCount() > 0) {
                            holder.adText.setText("视频\n(" + AppPrefs.INSTANCE.getMineSignAdCount() + "/" + sign.getTotalAdTimes() + ")");
                        } else {
                            holder.adText.setText("视频\n(0/" + sign.getTotalAdTimes() + ")");
                        }
                        if (AppPrefs.INSTANCE.getMineSignShareCount() > 0) {
                            holder.shareText.setText("分享\n(" + AppPrefs.INSTANCE.getMineSignShareCount() + "/" + sign.getTotalShareTimes() + ")");
                        } else {
                            holder.shareText.setText("分享\n(0/" + sign.getTotalShareTimes() + ")");
                        }
                        break;
                    // Rows beyond index 6 in stage 6 are muted with zeroed counters.
                    default:
                        holder.adIcon.setImageResource(R.drawable.mine_sign_ad_nor);
                        holder.shareIcon.setImageResource(R.drawable.mine_sign_share);
                        holder.dayText.setTextColor(Color.parseColor("#78000000"));
                        holder.adText.setTextColor(Color.parseColor("#78000000"));
                        holder.shareText.setTextColor(Color.parseColor("#78000000"));
                        holder.dayText.setBackgroundResource(R.drawable.bg_shape_mine_sign_bottom_nor);
                        holder.adButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_left_nor);
                        holder.shareButton.setBackgroundResource(R.drawable.bg_shape_mine_sign_right_nor);
                        holder.adText.setText("视频\n(" + "0/" + sign.getTotalAdTimes() + ")");
                        holder.shareText.setText("分享\n(" + "0/" + sign.getTotalShareTimes() + ")");
                        break;
                }
                break;
            // A stage below 0 or above 6 matches no case, so rows keep only the day label and
            // divider set before the switch.
            default:
                break;
        }

        // The handlers are installed on every bind and replace the ones a recycled holder had from
        // its previous row. Each one uses the position and sign from this bind.
        holder.adButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the today row reacts. Taps on finished or later rows return without
                // feedback.
                if (stage != position) {
                    return;
                }
                // Once the video target is met, the row shows a toast instead of calling the
                // listener, so the listener is only asked to start a video while progress is still
                // below the target.
                if (AppPrefs.INSTANCE.getMineSignAdCount() >= sign.getTotalAdTimes()) {
                    Toast.makeText(context, "今日签到视频完成了，请明日再来噢~", Toast.LENGTH_LONG).show();
                } else {
                    // The tapped view is passed along with the position, so one listener can tell
                    // the video button, share button and day label apart by comparing the view it
                    // receives.
                    listener.onItemClick(holder.adButton, position);
                }
            }
        });
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share button uses the same today-row-only guard as the video button.
                if (stage != position) {
                    return;
                }
                // Like the video button, it shows a toast once the stored share count reaches this
                // row's share target, and forwards the tap otherwise.
                if (AppPrefs.INSTANCE.getMineSignShareCount() >= sign.getTotalShareTimes()) {
                    Toast.makeText(context, "今日签到分享完成了，请明日再来噢~", Toast.LENGTH_LONG).show();
                } else {
                    listener.onItemClick(holder.shareButton, position);
                }
            }
        });
        holder.dayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This recomputes the condition under which onBindViewHolder shows the reward
                // prompt, so the label is tappable exactly when it carries that prompt. On any
                // other row or stage, or before the video target is met, the tap is ignored.
                boolean finished = AppPrefs.INSTANCE.getMineSignAdCount() >= sign.getTotalAdTimes();
                if (stage != 6 || position != 6 || !finished) {
                    return;
                }
                // The listener receives dayText and position 6, which is what separates a reward
                // claim from a button tap on the same row.
                listener.onItemClick(holder.dayText, position);
            }
        });
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout parameters from the item layout are
        // not applied against the RecyclerView, and the view is not attached here; RecyclerView
        // attaches it itself.
        View view = View.inflate(context, R.layout.item_mine_sign, null);
        DayViewHolder holder = new DayViewHolder(view);
        return holder;
    }

    /**
     * Stores the caller's list by reference and rebinds every row. A null list would make
     * getItemCount throw, so callers pass an empty list rather than null. The stage is left
     * unchanged.
     */
    public void setSigns(ArrayList<MineSign> signs) {
        this.signs = signs;
        notifyDataSetChanged();
    }

    /**
     * Must be called before any forwarded click, because the handlers call the listener without a
     * null check.
     */
    public void setListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The conditional returns the list size either way, since a size is never negative, so an
        // empty list gives 0 rows.
        return signs.size() > 0 ? signs.size() : 0;
    }

    /**
     * Receives the tapped view and the row position. The view is one of a row's adButton,
     * shareButton or dayText, depending on which handler forwarded the tap.
     */
    public interface OnDayClickListener {
        void onItemClick(View button, int position);
    }

    /**
     * Caches a row's views so each bind can restyle them without looking them up again. It is an
     * inner class, so each holder keeps a reference to its adapter.
     */
    public class DayViewHolder extends RecyclerView.ViewHolder {

        TextView adText, shareText, dayText;
        ImageView adIcon, shareIcon;
        LinearLayout adButton, shareButton;
        View divider;

        /**
         * The IDs are looked up once per inflated row; they must exist in item_mine_sign, or the
         * fields are null and the first bind fails.
         */
        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            adIcon = itemView.findViewById(R.id.mine_sign_ad);
            shareIcon = itemView.findViewById(R.id.mine_sign_share);
            adText = itemView.findViewById(R.id.sign_ad_tag);
            shareText = itemView.findViewById(R.id.sign_share_tag);
            dayText = itemView.findViewById(R.id.mine_sign_day);
            divider = itemView.findViewById(R.id.mine_sign_line);
            // The clickable areas are the LinearLayout containers rather than the icons or texts
            // inside them, so a tap anywhere in the container reaches the handler.
            adButton = itemView.findViewById(R.id.mine_sign_ad_layout);
            shareButton = itemView.findViewById(R.id.mine_sign_share_layout);
        }
    }
}
