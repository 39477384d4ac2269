/*
 * Dialog listing strings as centered 250dp-by-35dp rows in a RecyclerView with gray dividers. Each
 * row's click goes to the adapter's onClick, which runs the base adapter's handling and then
 * dismisses the dialog. The Builder constructs the dialog, loads the strings and item listener
 * into its adapter, and then applies the common settings with applyTo. build() uses dialog.adapter
 * right after the constructor, so it relies on initContentView having created it.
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

public class StringListDialog extends ButtonBarDialog {

    private String[] texts;

    private StringAdapter adapter;

    public StringListDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContentView(FrameLayout frameLayout) {
        RecyclerView recyclerView=new RecyclerView(getContext());
        recyclerView.setLayoutManager(new ExtendLinearLayoutManager(getContext()));

        recyclerView.addItemDecoration(new DividerDecoration.Builder()
                .setColor(getContext().getResources().getColor(R.color.color_gray_e0e0e0))
                .build());
        // Takes the frame's minimum width, so the list is never narrower than the content area.
        recyclerView.setMinimumWidth(frameLayout.getMinimumWidth());
        // The adapter field is assigned here, and the Builder fills it in build().
        recyclerView.setAdapter(adapter=new StringAdapter());
        frameLayout.addView(recyclerView);
    }

    public static class Builder extends BaseDialog.Builder<StringListDialog> {


        private String[] texts;

        private OnItemClickListener<String> itemClickListener;


        public Builder setTexts(String[] texts) {
            this .texts = texts;
            return  this;
        }
        public Builder setOnItemClickListener(OnItemClickListener<String> listener){
            this.itemClickListener=listener;
            return  this ;
        }
        @Override
        public StringListDialog build() {
            // 创建对象
            prepare();
            StringListDialog dialog = new StringListDialog(context);
            // A null texts array, when setTexts was never called, makes Arrays.asList throw
            // NullPointerException.
            dialog.adapter.setItems(Arrays.asList(this.texts));
            dialog.adapter.setOnItemClickListener(itemClickListener);
            // applyTo runs only after the adapter holds its items and listener.
            applyTo(dialog);
            return dialog;

        }
    }

    class StringAdapter extends BaseItemAdapter<String, StringAdapter.ItemHolder> {

        @Override
        protected int getItemLayoutId() {
            // No layout resource is used because onCreateViewHolder creates each row in code.
            return 0;
        }


        @Override
        protected void bindItem(ItemHolder holder, String model) {
            TextView textView=(TextView) holder.itemView;
            textView.setText(model);

        }

        @Override
        protected ItemHolder createViewHolder(View view) {
            return new ItemHolder(view);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            TextView textView=new TextView(viewGroup.getContext());
            textView.setGravity(Gravity.CENTER);
            // Each row has a fixed 250dp width instead of the parent's width, so it does not
            // stretch with the dialog.
            textView.setLayoutParams(new RecyclerView.LayoutParams(
                    DensityUtils.dpToPx(250),
                    DensityUtils.dpToPx(35)));
            // The adapter is the click listener for every row, which routes each tap to onClick
            // below.
            textView.setOnClickListener(this);
            textView.setTextSize(15);
            return createViewHolder(textView);
        }

        @Override
        public void onClick(View view) {
            // The base click handling runs first and the dialog is dismissed afterwards.
            super.onClick(view);
            StringListDialog.this.dismiss();
        }

        class ItemHolder extends BaseItemAdapter.BaseViewHolder{

            public ItemHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
