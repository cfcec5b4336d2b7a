/*
 * Tracks an expanded flag and a component id hint for a view and saves and restores both through a
 * Bundle. When the flag changes, or is restored as true, it asks a directly enclosing
 * CoordinatorLayout to dispatch a change to the views that depend on this one. The view passes
 * itself in at construction and later calls these methods.
 */
package ui.expand;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableHelper
{
	@NonNull
	private final View view;
	private boolean expanded = false;
	@IdRes
	private int expandedComponentIdHint = 0;
	
	public ExpandableHelper(Expandable view)
	{
		// The cast means the Expandable passed in must also be a View, or a ClassCastException is
		// thrown here.
		this.view = (View) view;
	}
	
	/**
	 * Used to notify dependent views to be redrawn (in case when view is inside CoordinatorLayout)
	 */
	private void notifyDependentViews()
	{
		final ViewParent parent = view.getParent();
		// Only the direct parent is checked; a CoordinatorLayout higher up the tree is not
		// notified.
		if (parent instanceof CoordinatorLayout)
		{
			CoordinatorLayout cl = (CoordinatorLayout) parent;
			cl.dispatchDependentViewsChanged(view);
		}
	}
	
	@IdRes
	public int getExpandedComponentIdHint()
	{
		return expandedComponentIdHint;
	}
	
	public boolean isExpanded()
	{
		return expanded;
	}
	
	public void onRestoreInstanceState(@NonNull Bundle state)
	{
		this.expanded = state.getBoolean("expanded", false);
		this.expandedComponentIdHint = state.getInt("expandedComponentIdHint", 0);
		
		// Dependent views are notified only when the restored state is expanded, since false
		// matches the default.
		if (expanded)
		{
			notifyDependentViews();
		}
	}
	
	@NonNull
	public Bundle onSaveInstanceState()
	{
		Bundle result = new Bundle();
		result.putBoolean("expanded", this.expanded);
		result.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
		return result;
	}
	
	/**
	 * Updates the expanded value.
	 *
	 * @param expanded expanded value
	 *
	 * @return true, if the expanded value has been changed
	 */
	public boolean setExpanded(boolean expanded)
	{
		// Notifies only on a real change, so calling again with the current value does nothing and
		// returns false.
		if (this.expanded != expanded)
		{
			this.expanded = expanded;
			notifyDependentViews();
			return true;
		}
		return false;
	}
	
	public void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint)
	{
		this.expandedComponentIdHint = expandedComponentIdHint;
	}
}
