/*
 * Callback for taps and long presses on a list item, given the item's view and adapter position.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls;

import android.view.View;

public interface OnRecyclerItemClickListener {
    public void onItemClick(View view, int position);
    public void onItemLongClick(View view, int position);
}
