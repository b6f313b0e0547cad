/*
 * Highlights the grid cell of the selected bar in SendFroumActivity. It matches barId against
 * barIds and gives the matching cell a pressed background and white text.
 */
package com.garnelio.forum;

import android.widget.TextView;

import com.garnelio.main.R;

class SendFroumFaceHighlightRunnable implements Runnable
{
	final SendFroumActivity activity;

	SendFroumFaceHighlightRunnable(SendFroumActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// Before the grid has laid out any children there is nothing to color, so the run returns.
		if (this.activity.gridView.getChildCount() <= 0)
			return;
		// highlight the grid item of the selected bar, "13" when none is set
		for (int i = 0; i < this.activity.barIds.length; i++)
		{
			// A null barId is replaced on the first iteration, and the default is stored back on
			// the activity.
			if (this.activity.barId == null) this.activity.barId = "13";
			// Grid child i is taken to be the cell for barIds[i], so the two orders must match.
			if (this.activity.barId.equals(this.activity.barIds[i]))
			{
				this.activity.gridView.getChildAt(i).setBackgroundResource(R.drawable.sendforum_griditem_p);
				TextView tv = (TextView)this.activity.gridView.getChildAt(i).findViewById(R.id.griditem_tv);
				tv.setTextColor(this.activity.getResources().getColor(R.color.white));
			}
		}
	}
}
