/*
 * Updates the lottery-progress screen by message code: 1 attaches a new name adapter to the list,
 * 2 decides from the stored draw time whether the user is still waiting or has missed out, 3 shows
 * the winning text in red, and 4 shows the losing text in black.
 */
package com.garnelio.code;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

class LotteryResultHandler implements Handler.Callback {
	final CheckLotteryProgressActivity activity;

	LotteryResultHandler(CheckLotteryProgressActivity lotteryprogressactivity) {
		activity = lotteryprogressactivity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.nameListView.setAdapter(activity.new LotteryNameAdapter());
		} else if (msg.what == 2) {
			Calendar current = Calendar.getInstance();
			try {
				Date now = current.getTime();
				// If now is after the parsed timeStr, the draw is treated as over without a win;
				// before it, the time label stays visible, and a ParseException leaves the text as
				// it was.
				Date time = activity.dateFormat.parse(activity.timeStr);
				if (now.after(time)) {
					activity.lotteryDesc.setText("很遗憾未中奖!\n请下次继续努力哦!");
					activity.lotteryDesc.setTextColor(Color.parseColor("#000000"));
					activity.lotteryTime.setVisibility(View.GONE);
				} else {
					activity.lotteryDesc.setText("已参与抽奖");
					activity.lotteryTime.setVisibility(View.VISIBLE);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else if (msg.what == 3) {
			activity.lotteryDesc.setText("恭喜您中奖了!\n快去领取奖品哦!");
			activity.lotteryDesc.setTextColor(Color.parseColor("#fc4343"));
			activity.lotteryTime.setVisibility(View.GONE);
		} else if (msg.what == 4) {
			activity.lotteryDesc.setText("很遗憾未中奖!\n请下次继续努力哦!");
			activity.lotteryDesc.setTextColor(Color.parseColor("#000000"));
			activity.lotteryTime.setVisibility(View.GONE);
		}
		// Returning true marks every message as handled, so the Handler does not run its own
		// handleMessage as well.
		return true;
	}
}
