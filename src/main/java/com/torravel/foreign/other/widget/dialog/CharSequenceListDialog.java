/*
 * Dialog listing CharSequence items in a RecyclerView, one centered 40dp-high row per item, with
 * gray dividers between rows. Each row's click goes to the adapter's onClick, which runs the base
 * adapter's handling and then dismisses the dialog. The Builder constructs the dialog, loads the
 * texts and item listener into its adapter, and then calls applyTo. build() uses dialog.adapter
 * right after the constructor, so it relies on initContentView having created the adapter by then.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.base.recycler.adapter.BaseItemAdapter;
import com.torravel.foreign.base.ui.contract.OnItemClickListener;
import com.torravel.foreign.other.widget.recycleview.layoutmanager.ExtendLinearLayoutManager;
import com.dravanex.runcobo.R;

import java.util.Arrays;

import app.common.ui.support.util.DensityUtils;
import app.common.ui.support.helper.list.decoration.DividerDecoration;

/**
 *简单的列表dialog
 */

public class CharSequenceListDialog extends ButtonBarDialog{

    private CharSequence[] texts;

    private TextAdapter adapter;

    public CharSequenceListDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContentView(FrameLayout frameLayout) {
        RecyclerView recyclerView=new RecyclerView(getContext());
        // No divider is drawn after the last item, and the same divider size is handed to the
        // layout manager below.
        DividerDecoration dividerDecoration=
                new DividerDecoration.Builder()
                        .setDrawLast(false)
                        .setColor(getContext().getResources().getColor(R.color.color_gray_e0e0e0))
                        .build();

        recyclerView.setLayoutManager(new ExtendLinearLayoutManager(getContext()).setDividerSize(dividerDecoration.getDividerSize()));
        recyclerView.addItemDecoration(dividerDecoration);
        // Takes the frame's minimum width, so a list of short items is still at least as wide as
        // the content area.
        recyclerView.setMinimumWidth(frameLayout.getMinimumWidth());
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // The adapter field is assigned here, and the Builder reads it to load items and the
        // listener.
        recyclerView.setAdapter(adapter=new TextAdapter());
        frameLayout.addView(recyclerView);
    }

    public static class Builder extends BaseDialog.Builder<CharSequenceListDialog> {


        private CharSequence[] texts;

        private OnItemClickListener<CharSequence> itemClickListener;


        public Builder setTexts(CharSequence[] texts) {
            this .texts = texts;
            return  this;
        }
        public Builder setOnItemClickListener(OnItemClickListener<CharSequence> listener){
            this.itemClickListener=listener;
            return  this ;
        }
        @Override
        public CharSequenceListDialog build() {
            // 创建对象
            prepare();
            CharSequenceListDialog dialog = new CharSequenceListDialog(context);
            // If setTexts was never called, texts is null and Arrays.asList throws
            // NullPointerException.
            dialog.adapter.setItems(Arrays.asList(this.texts));
            dialog.adapter.setOnItemClickListener(itemClickListener);
            // applyTo runs only after the adapter has its items and listener.
            applyTo(dialog);
            return dialog;

        }
    }

    class TextAdapter extends BaseItemAdapter<CharSequence, TextAdapter.ItemHolder> {

        @Override
        protected int getItemLayoutId() {
            // No layout resource is used because onCreateViewHolder builds each row in code.
            return 0;
        }


        @Override
        protected void bindItem(ItemHolder holder, CharSequence model) {
            // The row view is the bare TextView made in onCreateViewHolder, so the cast always
            // holds.
            TextView textView=(TextView) holder.itemView;
            textView.setText(model);
            textView.setTextSize(15);
        }

        @Override
        protected ItemHolder createViewHolder(View view) {
            return new ItemHolder(view);
        }

        @Override
        public ItemHolder onCreateViewHolder( ViewGroup viewGroup, int type) {
            TextView textView=new TextView(viewGroup.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dpToPx(40)));
            // The adapter is the click listener for every row, so each tap reaches onClick below.
            textView.setOnClickListener(this);
            return createViewHolder(textView);
        }

        @Override
        public void onClick(View view) {
            // The base click handling runs first and the dialog closes afterwards, so every row
            // tap dismisses it.
            super.onClick(view);
            CharSequenceListDialog.this.dismiss();
        }

        class ItemHolder extends BaseItemAdapter.BaseViewHolder{

            public ItemHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
