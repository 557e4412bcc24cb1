/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks. A GestureDetector is
 * fed events from onInterceptTouchEvent. A completed single tap makes the detector return true
 * there, which fires onItemClick. A long press is reported through the detector's own callback as
 * onItemLongClick.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener
{
    private GestureDetector gestureDetector;
    private OnRecyclerItemClickListener itemClickListener;

    public RecyclerTouchListener( Context context, final RecyclerView recyclerView, final OnRecyclerItemClickListener listener )
    {
        itemClickListener = listener;
        gestureDetector = new GestureDetector( context, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onSingleTapUp(MotionEvent e )
            {
                // Returning true marks the tap-up as handled, and that is what makes
                // gestureDetector.onTouchEvent return true in onInterceptTouchEvent.
                return true;
            }
            @Override
            public void onLongPress(MotionEvent e )
            {
                View child = recyclerView.findChildViewUnder( e.getX(), e.getY());
                if (child != null && listener != null )
                {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a view
                    // whose adapter position is not known, for example during a layout change.
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition( child ));
                }
            }
        } );
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e )
    {
        // Because of short-circuit evaluation, the detector only receives events that land on a
        // child while a listener is set, so long-press tracking also depends on those checks.
        View child = rv.findChildViewUnder( e.getX(), e.getY());
        if (child != null && itemClickListener != null && gestureDetector.onTouchEvent( e ))
        {
            itemClickListener.onItemClick(child, rv.getChildAdapterPosition( child ));
        }
        // Always returning false lets the RecyclerView keep handling scrolling and child touches
        // itself, so onTouchEvent below is not called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e )
    {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept )
    {
    }
}
