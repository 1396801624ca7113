/*
 * Shows a square exit dialog whose size comes from the screen width. One button dismisses it and
 * finishes the hosting activity; the other dismisses it and opens a store search for launcher
 * themes. Each showing is reported through StatsHelper with the app's package name.
 */
package com.zenlanor.cma.clauncher.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.cma.clauncher.stats.StatsHelper;

import metal.black.elegant.texture.golden.R;

public final class ExitDialogHelper {

	/**
	 * The context must be an Activity, because the quit button casts it to one in order to finish
	 * it.
	 */
	public static void showExitDialog(Context context) {
		AlertDialog exitDialog = new AlertDialog.Builder(context).create();
		View dialogView = View.inflate(context, R.layout.exit_dialog, null);

		int screenWidth = DisplayUtil.getScreenWidth(context);

		ImageView ivBackground = dialogView.findViewById(R.id.iv_background);
		TextView btQuit = dialogView.findViewById(R.id.bt_quit);
		TextView btGetMoreTheme = dialogView.findViewById(R.id.bt_get_more_theme);

		LayoutParams layoutParams = ivBackground.getLayoutParams();
		// The image gets half the dialog's side: for a 1080 px screen, 1080 × 0.97 = 1047.6, cast
		// to 1047, then integer-halved to 523.
		layoutParams.height = (int) (screenWidth * 0.970f) / 2;

		btQuit.setOnClickListener(new QuitClickListener(exitDialog, context));
		btGetMoreTheme.setOnClickListener(new GetMoreThemeClickListener(exitDialog, context));

		// Window attributes and the content view are applied only after show(), so the dialog's
		// default layout is already installed and this view replaces it.
		exitDialog.show();
		Window window = exitDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.width = (int) (screenWidth * 0.970f);
		// Width and height share one value, so the window is a square whose side is 97% of the
		// screen width.
		lp.height = (int) (screenWidth * 0.970f);
		window.setAttributes(lp);
		exitDialog.setContentView(dialogView);

		StatsHelper.trackEvent("more_dialog_new", "show", context.getPackageName());
	}

	private static final class QuitClickListener implements View.OnClickListener {

		private final AlertDialog dialog;
		private final Context context;

		QuitClickListener(AlertDialog dialog, Context context) {
			this.dialog = dialog;
			this.context = context;
		}

		@Override
		public void onClick(View v) {
			// Dismissing before finishing keeps the dialog from outliving its activity's window.
			dialog.dismiss();
			((Activity) context).finish();
		}
	}

	private static final class GetMoreThemeClickListener implements View.OnClickListener {

		private final AlertDialog dialog;
		private final Context context;

		GetMoreThemeClickListener(AlertDialog dialog, Context context) {
			this.dialog = dialog;
			this.context = context;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			// If no installed app handles the market: scheme, startActivity throws
			// ActivityNotFoundException.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=launcher+theme")));
		}
	}
}
