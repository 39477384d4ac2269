/*
 * Feeds a RecyclerView with an account list made of a header row of menu entries, one swipeable
 * row per user, and a tip row when there are two or more users. setUserList, setCurrentUser and
 * setThemeColor update the state and redraw every row. onBindViewHolder maps an adapter position
 * to a user with position − 1. Each user row stores that index as its view tag, which both the row
 * click and onSlideNotice read back. Swipe rows report to the shared SlideManager, which calls
 * onSlideNotice here. That method confirms a delete in a dialog and hands the user to
 * OnUserActionListener; the adapter never removes a user itself.
 */
package com.torravel.foreign.user.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torravel.foreign.base.ui.contract.OnItemClickListener;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.other.widget.dialog.ChooseDialog;
import com.torravel.foreign.other.widget.dialog.ConfirmDialog;
import com.torravel.foreign.other.widget.itemview.SlideManager;
import com.torravel.foreign.other.widget.itemview.SwipeItemView;
import com.torravel.foreign.system.view.activity.FeedBackActivity;
import com.torravel.foreign.system.view.activity.FeedBackNoLoginActivity;
import com.torravel.foreign.system.view.activity.NewSystemActivity;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.view.activity.AddRemoteFamilyActivity;
import com.torravel.foreign.user.view.activity.BabyEditActivity;
import com.torravel.foreign.user.view.activity.FeedBackTypeActivity;
import com.torravel.foreign.user.view.activity.PrivacyPolicyActivity;
import com.torravel.foreign.user.view.activity.UserEditActivity;
import com.dravanex.runcobo.R;

import java.util.ArrayList;
import java.util.List;

import app.module.common.units.UnitUtils;
import common.kit.base.helper.adapter.ItemHelper;
import common.kit.base.util.account.login.LoginManager;
import android.text.TextUtils;

/**
 * 账户列表适配器
 */
public class MineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlideManager.OnSlideNoticeListener {

    /**
     * Used to inflate the header and tip rows, to build the header's intents and to read string
     * resources.
     */
    private Context context;

    /**
     * Shared by every user row as its slide listener; the delete dialog also uses it to close the
     * opened row.
     */
    private SlideManager slideManager;

    private ItemHelper itemHelper;

    /**
     * The adapter's own list. setUserList copies into it, so later edits to the caller's list show
     * only after another setUserList call.
     */
    private List<UserModel> userList = new ArrayList<>();

    /**
     * Read only when the settings entry is tapped, and without a null check, so setCurrentUser
     * must have run before that tap.
     */
    private UserModel currentUser;

    /**
     * Decides which feedback screen opens and which add-user choices are offered.
     */
    private LoginManager loginManager = new LoginManager();

    Boolean enabled = false;

    /**
     * Called without a null check on a user row tap and on a confirmed delete, so setListener must
     * be called before rows are used.
     */
    private OnUserActionListener listener;

    /**
     * Tints the header icons and the weight text, and colours the background of the current user's
     * row.
     */
    private int themeColor;

    /**
     * Row kinds: position 0 is MAIN, the last position is BOTTOM when there are two or more users,
     * and every other position is USER.
     */
    public final int TYPE_MAIN = 0, TYPE_USER = 1, TYPE_BOTTOM = 2;

    /**
     * Hands the drawable's bitmap and the colour to ImageUtils and returns its result;
     * onBindViewHolder shows that result on each header icon.
     */
    public Bitmap tintBitmap(BitmapDrawable bd, int color) {

        return ImageUtils.replaceColorPixExceptWhite(bd.getBitmap(), color);
    }


    public MineAdapter(Context context, int themeColor) {
        itemHelper = new ItemHelper();
        slideManager = new SlideManager();
        this.context = context;
        this.themeColor = themeColor;
        // Registering here routes every swipe notice from user rows to onSlideNotice.
        slideManager.setOnSlideNoticeListener(this);

        notifyDataSetChanged();
    }

    public SlideManager getSlideManager() {
        return slideManager;
    }

    public void setThemeColor(int color) {
        themeColor = color;
        // Every row is redrawn because both the header icons and the user rows use the colour.
        notifyDataSetChanged();
    }

    public void setCurrentUser(UserModel curUser) {
        currentUser = curUser;
        notifyDataSetChanged();
    }

    public MineAdapter setListener(OnUserActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Clears first so that the list ends up equal to the argument rather than growing; returns
     * this so calls can be chained.
     */
    public MineAdapter setUserList(List<UserModel> userModelList) {
        this.userList.clear();
        this.userList.addAll(userModelList);
        notifyDataSetChanged();
        return this;
    }

    // header row, one row per user and, with more than one user, a bottom tip row
    @Override
    public int getItemCount() {
        // With no users the header row is hidden too. One user gives 2 rows (header, user), and
        // three users give 5 rows (header, three users, tip).
        if (userList.size() == 0) {
            return 0;
        }
        if (userList.size() > 1) {
            return userList.size() + 2;
        } else {
            return userList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with three users: the count is 5, so position 4 is BOTTOM and positions 1 to 3
        // are USER. With one user the count is 2, and position 1 stays USER because the size check
        // fails.
        if (position == 0) return TYPE_MAIN;
        else if (userList.size() > 1 && position == getItemCount() - 1) return TYPE_BOTTOM;
        else return TYPE_USER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == TYPE_MAIN) {
            view = LayoutInflater.from(context).inflate(R.layout.mine_fragment_item, parent, false);
            viewHolder = new MineMainViewHolder(view);

        } else if (viewType == TYPE_BOTTOM) {
            view = LayoutInflater.from(context).inflate(R.layout.item_text_bottom, parent, false);
            viewHolder = new BottomTipsViewHolder(view);
        } else {
           // A user row is a SwipeItemView built in code that wraps the inflated content, so the
           // holder's item view is the swipe view, and Butter Knife finds the content views inside
           // it.
           RecyclerView.LayoutParams itemViewLP = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            SwipeItemView swipeItemView = new SwipeItemView(parent.getContext());
            swipeItemView.setLayoutParams(itemViewLP);
            view = LayoutInflater.from(context).inflate(R.layout.mine_user_member_item_view, parent, false);
            swipeItemView.setContentView(view);
            swipeItemView.setOnSlideListener(this.slideManager);
            swipeItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the list index set in onBindViewHolder (position − 1), so the
                    // click resolves to the right user without using the adapter position.
                    int position = (Integer) v.getTag();
                    listener.onUserClick(userList.get(position));
                }
            });

            viewHolder = new MineUserViewHolder(swipeItemView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MineMainViewHolder) {
            MineMainViewHolder mineMainViewHolder = (MineMainViewHolder) holder;
            // The cast requires each icon in the header layout to be a bitmap drawable. After the
            // first bind the view shows the bitmap set below, so a later bind tints that bitmap
            // rather than the layout's own image.
            BitmapDrawable settingD = (BitmapDrawable) mineMainViewHolder.settingIv.getDrawable().mutate();
            mineMainViewHolder.settingIv.setImageBitmap(tintBitmap(settingD, themeColor));
            BitmapDrawable addUserD = (BitmapDrawable) mineMainViewHolder.addUserIv.getDrawable().mutate();
            mineMainViewHolder.addUserIv.setImageBitmap(tintBitmap(addUserD, themeColor));
            BitmapDrawable questionD = (BitmapDrawable) mineMainViewHolder.questionIv.getDrawable().mutate();
            mineMainViewHolder.questionIv.setImageBitmap(tintBitmap(questionD, themeColor));
            BitmapDrawable feedbackD = (BitmapDrawable) mineMainViewHolder.feedbackIv.getDrawable().mutate();
            mineMainViewHolder.feedbackIv.setImageBitmap(tintBitmap(feedbackD, themeColor));
            // Visibility is reset on every bind in both directions, so a recycled header cannot
            // keep a stale state.
            if (common.kit.base.helper.config.DisplayConfig.INSTANCE.isQuestionHidden()) {
                mineMainViewHolder.questionLly.setVisibility(View.GONE);
            } else {
                mineMainViewHolder.questionLly.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof MineUserViewHolder) {
            MineUserViewHolder mineUserViewHolder = (MineUserViewHolder) holder;
            // Example: adapter position 3 stores tag 2, which is userList index 2. Both the click
            // listener and onSlideNotice depend on this offset.
            mineUserViewHolder.swipeItemView.setTag(position - 1);
            // Only positions 2 and up can slide, so the first user in the list can never be swiped
            // to delete.
            mineUserViewHolder.swipeItemView.setItemCanSlide(position > 1);
            UserModel user = userList.get(position - 1);
            // The highlight is based on CurUserManager's user, matched by serverId, not on the
            // currentUser field of this adapter.
            if(user != null && com.torravel.foreign.user.model.CurUserManager.INSTANCE.getCurUser() != null && com.torravel.foreign.user.model.CurUserManager.INSTANCE.getCurUser().serverId == user.serverId){
                mineUserViewHolder.userLayout.setBackgroundColor(themeColor);
                // The alpha is (int)(255 × 0.1) = (int)25.5 = 25. This is set after
                // setBackgroundColor because it acts on the drawable that call installs.
                mineUserViewHolder.userLayout.getBackground().setAlpha((int)(255 * 0.1f));
            }else {
                // Clearing the background is needed because a recycled row may still carry the
                // highlight from another user.
                mineUserViewHolder.userLayout.setBackground(null);
            }

            mineUserViewHolder.accountNameTv.setText(user.getDisplayName());
            user.showAvatar(mineUserViewHolder.userAvatarIv);
            // A weight of exactly 0 hides the weight text; any other value is formatted with its
            // unit by UnitUtils.
            if (user.weight != 0f) {
                mineUserViewHolder.measureWeightTv.setVisibility(View.VISIBLE);
                mineUserViewHolder.measureWeightTv.setText(UnitUtils.formatWeightWithSuffix(user.weight, context));
            } else {
                mineUserViewHolder.measureWeightTv.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(user.getLastMeasureTimeText(context))) mineUserViewHolder.timeTv.setVisibility(View.GONE);
            else {
                mineUserViewHolder.timeTv.setVisibility(View.VISIBLE);
                mineUserViewHolder.timeTv.setText(user.getLastMeasureTimeText(context));
            }
            mineUserViewHolder.measureWeightTv.setTextColor(themeColor);
            // Only userType 1 shows the isFamily icon; every other value hides it.
            if (user.userType == 1) mineUserViewHolder.isFamily.setVisibility(View.VISIBLE);
            else mineUserViewHolder.isFamily.setVisibility(View.GONE);
        } else if (holder instanceof BottomTipsViewHolder) {
            BottomTipsViewHolder bottomTipsViewHolder = (BottomTipsViewHolder) holder;
            bottomTipsViewHolder.tvTitle.setText(R.string.swipe_left_delete_user);
        }
    }

    @Override
    public void onSlideNotice(SwipeItemView curSwipeItemView, int noticeType) {
        // noticeType is not read: every notice leads to the same confirm dialog, and the tag gives
        // the list index of the swiped row.
        final int position = (Integer) curSwipeItemView.getTag();
        if (userList != null && userList.size() > 0) {
            // cancelable(false) leaves only the two buttons to close the dialog, and each of them
            // closes the opened row.
            new ConfirmDialog.Builder().message(context.getResources().getString(R.string.HistoryViewController_doDelete)).context(curSwipeItemView.getContext()).buttonClickListener(new BaseDialog.ButtonClickListener() {
                @Override
                public void onNegativeClick() {
                    slideManager.closeOpenedItem();
                }

                @Override
                public void onPositiveClick() {
                    // The list can be replaced while the dialog is open, so the index is checked
                    // against its current size. An out-of-range index deletes nothing.
                    if (position < userList.size()) {
                        listener.onUserDelete(userList.get(position));
                    }
                    slideManager.closeOpenedItem();
                }
            }).cancelable(false).build().show();
        }
    }

    /**
     * Kept as an inner class so that the click methods can reach the adapter's context,
     * currentUser and loginManager.
     */
    public class MineMainViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.settingIv)
        ImageView settingIv;

        @BindView(R.id.addUserIv)
        ImageView addUserIv;

        @BindView(R.id.questionIv)
        ImageView questionIv;

        @BindView(R.id.feedbackIv)
        ImageView feedbackIv;

        @BindView(R.id.feedbackLly)
        LinearLayout feedbackLly;

        @BindView(R.id.questionLly)
        LinearLayout questionLly;

        public MineMainViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The feedback row's visibility is fixed once, when the holder is created, and is not
            // checked again on bind.
            if (com.torravel.foreign.base.config.FeatureConfig.isFeedbackEnabled()) {
                feedbackLly.setVisibility(View.VISIBLE);
            } else {
                feedbackLly.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.setLly)
        public void settingOnClick() {
            currentUser.prepareSettings();
            context.startActivity(new Intent(context, NewSystemActivity.class));
        }

        @OnClick(R.id.feedbackLly)
        public void feedbackLlyOnClick() {
            Intent feedbackActivity = null;
            // The logged-in screens are used when no-login feedback is disabled or the user is
            // logged in. Only when no-login feedback is enabled and no one is logged in does the
            // no-login variant open. Either way the typed screen comes first when feedback types
            // are enabled.
            if (!com.torravel.foreign.base.config.FeatureConfig.isNoLoginFeedbackEnabled() || loginManager.isLogin()) {
                feedbackActivity = com.torravel.foreign.base.config.FeatureConfig.isFeedbackTypeEnabled() ? FeedBackTypeActivity.getCallIntent(context, true) : FeedBackActivity.getCallIntent(context);
            } else {
                feedbackActivity = com.torravel.foreign.base.config.FeatureConfig.isFeedbackTypeEnabled() ? FeedBackTypeActivity.getCallIntent(context, false) : FeedBackNoLoginActivity.getCallIntent(context);
            }
            context.startActivity(feedbackActivity);
        }

        @OnClick(R.id.questionLly)
        public void questionOnClick() {
            context.startActivity(PrivacyPolicyActivity.Companion.getCallIntent(context, 2));
        }


        @OnClick(R.id.addUserLly)
        public void AddUserOnClick() {
            // The choices offered depend on two flags. With baby users and a login there are
            // three: local, baby and remote. Baby users alone give local and baby, and a login
            // alone gives local and remote. With neither, the local user editor opens directly.
            if (com.torravel.foreign.base.config.FeatureConfig.isBabyUserEnabled()) {
                String text1 = itemView.getContext().getResources().getString(R.string.MyViewController_addLocalFamily);
                CharSequence text2 = itemView.getContext().getResources().getString(R.string.baby_user);
                if (com.torravel.foreign.base.config.FeatureConfig.isBabyAgeLimitShown()) {
                    // The age note goes on a new line after the baby label and is styled
                    // separately below.
                    SpannableString spannableString = new SpannableString(text2 + "\n(" + itemView.getContext().getResources().getString(R.string.add_user_limit_age) + ": 0~3)");
                    ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(itemView.getResources().getColor(R.color.color_a0a0a0));
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.85f);
                    // Both spans start at text2's length, so only the newline and the age note are
                    // greyed and drawn at 0.85 size. For a 4-character label they run from index 4
                    // to the end.
                    spannableString.setSpan(foregroundSpan, text2.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(relativeSizeSpan, text2.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    text2 = spannableString;
                }
                if (loginManager.isLogin()) {
                    String text3 = itemView.getContext().getResources().getString(R.string.MyViewController_addRemoteFamily);
                    new ChooseDialog.Builder()
                            .items(new CharSequence[]{text1, text2, text3})
                            .itemClickListener(new OnItemClickListener<CharSequence>() {
                                @Override
                                public void onItemClick(int position, CharSequence data) {
                                    // Positions follow the order of the items array: 0 local, 1
                                    // baby, 2 remote.
                                    if (position == 0)
                                        itemView.getContext().startActivity(UserEditActivity.getCallIntent(itemView.getContext(), 1));
                                    else if (position == 1)
                                        itemView.getContext().startActivity(BabyEditActivity.Companion.getCallIntent(itemView.getContext(), 0));
                                    else itemView.getContext().startActivity(AddRemoteFamilyActivity.getCallIntent(itemView.getContext()));
                                }
                            })
                            .context(itemView.getContext())
                            .build()
                            .show();
                } else {
                    new ChooseDialog.Builder()
                            .items(new CharSequence[]{text1, text2})
                            .itemClickListener(new OnItemClickListener<CharSequence>() {
                                @Override
                                public void onItemClick(int position, CharSequence data) {
                                    if (position == 0)
                                        itemView.getContext().startActivity(UserEditActivity.getCallIntent(itemView.getContext(), 1));
                                    else
                                        itemView.getContext().startActivity(BabyEditActivity.Companion.getCallIntent(itemView.getContext(), 0));
                                }
                            })
                            .context(itemView.getContext())
                            .build()
                            .show();
                }
            } else {
                if (loginManager.isLogin()) {
                    String text1 = itemView.getContext().getResources().getString(R.string.MyViewController_addLocalFamily);
                    String text2 = itemView.getContext().getResources().getString(R.string.MyViewController_addRemoteFamily);
                    new ChooseDialog.Builder()
                            .items(new CharSequence[]{text1, text2})
                            .itemClickListener(new OnItemClickListener<CharSequence>() {
                                @Override
                                public void onItemClick(int position, CharSequence data) {
                                    if (position == 0)
                                        itemView.getContext().startActivity(UserEditActivity.getCallIntent(itemView.getContext(), 1));
                                    else itemView.getContext().startActivity(AddRemoteFamilyActivity.getCallIntent(itemView.getContext()));
                                }
                            })
                            .context(itemView.getContext())
                            .build()
                            .show();
                } else {
                    itemView.getContext().startActivity(UserEditActivity.getCallIntent(itemView.getContext(), 1));
                }
            }
        }
    }


    public class MineUserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativeLayout)
        RelativeLayout userLayout;

        @BindView(R.id.userAvatarIv)
        ImageView userAvatarIv;

        @BindView(R.id.isFamily)
        ImageView isFamily;

        @BindView(R.id.accountNameTv)
        TextView accountNameTv;

        @BindView(R.id.timeTv)
        TextView timeTv;

        @BindView(R.id.measureWeightTv)
        TextView measureWeightTv;
        /**
         * Not bound by Butter Knife. It is the item view itself, cast in the constructor, which
         * onCreateViewHolder guarantees by always passing a SwipeItemView.
         */
        SwipeItemView swipeItemView;

        public MineUserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // onBindViewHolder sets the list-index tag and the slide permission on this view.
            this.swipeItemView = (SwipeItemView) itemView;
        }
    }

    public class BottomTipsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        public BottomTipsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onUserClick fires on a tap on a user row; onUserDelete fires only after the delete dialog is
     * confirmed. The adapter does not change its list itself, so the receiver must call
     * setUserList again.
     */
    public interface OnUserActionListener {
        void onUserClick(UserModel user);

        void onUserDelete(UserModel user);
    }
}
