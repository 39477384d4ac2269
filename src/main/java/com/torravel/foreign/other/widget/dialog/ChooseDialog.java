package com.torravel.foreign.other.widget.dialog;

import com.torravel.foreign.base.ui.contract.OnItemClickListener;

/**
 * A choice among a few items: CharSequenceListDialog's list, under the name its callers use.
 * A tap on an item closes the dialog and tells the listener its position.
 */
public class ChooseDialog {

    public static class Builder extends BaseDialog.Builder<CharSequenceListDialog> {
        private CharSequence[] items;

        private OnItemClickListener<CharSequence> itemClickListener;

        public Builder items(CharSequence[] items) {
            this.items = items;
            return this;
        }

        public Builder itemClickListener(OnItemClickListener<CharSequence> listener) {
            this.itemClickListener = listener;
            return this;
        }

        @Override
        public CharSequenceListDialog build() {
            CharSequenceListDialog.Builder builder = new CharSequenceListDialog.Builder()
                    .setTexts(items)
                    .setOnItemClickListener(itemClickListener);
            builder.context(context);
            return builder.build();
        }
    }
}
