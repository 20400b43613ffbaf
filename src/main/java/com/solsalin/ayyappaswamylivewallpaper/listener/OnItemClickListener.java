/*
 * The position comes from getChildAdapterPosition, so it can be RecyclerView.NO_POSITION when the
 * child is being removed.
 */
package com.solsalin.ayyappaswamylivewallpaper.listener;

import android.view.View;

/**
 * What RecyclerTouchListener reports: a tap or a long press on the item at a position.
 */
public interface OnItemClickListener {

    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
