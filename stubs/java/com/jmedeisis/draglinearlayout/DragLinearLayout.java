// Stand-in for com.jmedeisis.draglinearlayout.DragLinearLayout (com.jmedeisis:draglinearlayout),
// not the library: a LinearLayout in which setViewDraggable(child, handle) lets a drag that starts
// on the handle (touch down, move past the touch slop, up) move that child to another index among
// its siblings. While dragging, the child follows the finger; on release it is put at the index its
// centre has reached, with removeView/addView.
package com.jmedeisis.draglinearlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library, which swaps neighbours with animation while the drag goes on and reports
 * each swap to an OnViewSwapListener, this stub leaves the siblings still and reorders once, on
 * release, without animation; it also has no setContainerScrollView, so it never scrolls an
 * enclosing ScrollView during a drag.
 */
public class DragLinearLayout extends LinearLayout {
    private final Map<View, View> handles = new HashMap<>();
    private final int touchSlop;
    private View candidate;
    private View dragged;
    private float downX;
    private float downY;

    public DragLinearLayout(Context context) {
        this(context, null);
    }

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewDraggable(View child, View dragHandle) {
        if (child == null || dragHandle == null) {
            throw new IllegalArgumentException("Draggable children and their drag handles must not be null.");
        }
        // The library only logs an error for a view that is not its child and carries on; this
        // stub throws instead.
        if (child.getParent() != this) {
            throw new IllegalArgumentException(child + " is not a child of this layout.");
        }
        handles.put(child, dragHandle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                candidate = childWithHandleAt(event.getX(), event.getY());
                downX = event.getX();
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (candidate != null && dragged == null && distance(event) > touchSlop) {
                    startDrag();
                    return true;
                }
                return dragged != null;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged == null) {
                    candidate = null;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch: keep the stream if it began on a handle.
                if (candidate == null) {
                    candidate = childWithHandleAt(event.getX(), event.getY());
                    downX = event.getX();
                    downY = event.getY();
                }
                return candidate != null || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (candidate != null && dragged == null && distance(event) > touchSlop) {
                    startDrag();
                }
                if (dragged != null) {
                    // The library refuses HORIZONTAL orientation with IllegalArgumentException;
                    // this stub accepts it and drags along the x axis.
                    if (getOrientation() == VERTICAL) {
                        dragged.setTranslationY(event.getY() - downY);
                    } else {
                        dragged.setTranslationX(event.getX() - downX);
                    }
                    return true;
                }
                return candidate != null || super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                if (dragged != null) {
                    if (getOrientation() == VERTICAL) {
                        dragged.setTranslationY(event.getY() - downY);
                    } else {
                        dragged.setTranslationX(event.getX() - downX);
                    }
                    drop();
                    return true;
                }
                candidate = null;
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_CANCEL:
                if (dragged != null) {
                    dragged.setTranslationX(0);
                    dragged.setTranslationY(0);
                    dragged = null;
                }
                candidate = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float distance(MotionEvent event) {
        return getOrientation() == VERTICAL ? Math.abs(event.getY() - downY) : Math.abs(event.getX() - downX);
    }

    private void startDrag() {
        dragged = candidate;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void drop() {
        View child = dragged;
        boolean vertical = getOrientation() == VERTICAL;
        float centre = vertical
                ? child.getTop() + child.getTranslationY() + child.getHeight() / 2f
                : child.getLeft() + child.getTranslationX() + child.getWidth() / 2f;
        int target = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View other = getChildAt(i);
            if (other == child || other.getVisibility() == GONE) {
                continue;
            }
            float otherCentre = vertical
                    ? other.getTop() + other.getHeight() / 2f
                    : other.getLeft() + other.getWidth() / 2f;
            if (otherCentre < centre) {
                target = i + 1;
            }
        }
        int from = indexOfChild(child);
        if (target > from) {
            target--;
        }
        child.setTranslationX(0);
        child.setTranslationY(0);
        if (target != from) {
            removeView(child);
            addView(child, target);
        }
        dragged = null;
        candidate = null;
    }

    private View childWithHandleAt(float x, float y) {
        Rect rect = new Rect();
        for (Map.Entry<View, View> e : handles.entrySet()) {
            View child = e.getKey();
            if (child.getParent() != this || child.getVisibility() != VISIBLE) {
                continue;
            }
            if (handleRect(e.getValue(), rect) && rect.contains((int) x, (int) y)) {
                return child;
            }
        }
        return null;
    }

    // The handle's bounds in this layout's coordinates; false if it is not inside this layout.
    private boolean handleRect(View handle, Rect out) {
        int left = 0;
        int top = 0;
        View v = handle;
        while (v != this) {
            left += v.getLeft() + (int) v.getTranslationX();
            top += v.getTop() + (int) v.getTranslationY();
            ViewParent p = v.getParent();
            if (!(p instanceof View)) {
                return false;
            }
            v = (View) p;
            left -= v.getScrollX();
            top -= v.getScrollY();
        }
        out.set(left, top, left + handle.getWidth(), top + handle.getHeight());
        return true;
    }
}
