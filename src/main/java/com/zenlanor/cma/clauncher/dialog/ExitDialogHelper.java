package com.zenlanor.cma.clauncher.dialog;

import android.app.AlertDialog;
import android.content.Context;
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

	public static void showExitDialog(Context context) {
		AlertDialog exitDialog = new AlertDialog.Builder(context).create();
		View dialogView = View.inflate(context, R.layout.exit_dialog, null);

        int screenWidth = DisplayUtil.getScreenWidth(context);

        ImageView ivBackground = (ImageView) dialogView.findViewById(R.id.iv_background);
        TextView btQuit = (TextView) dialogView.findViewById(R.id.bt_quit);
        TextView btGetMoreTheme = (TextView) dialogView.findViewById(R.id.bt_get_more_theme);

        LayoutParams layoutParams = ivBackground.getLayoutParams();
        // The background image is half as tall as the dialog is wide. For example, a 1080 px
        // screen gives a 1047 px dialog and a 523 px image.
        layoutParams.height = (int) (screenWidth * 0.970f) / 2;

        btQuit.setOnClickListener(new QuitClickListener(exitDialog, context));
        btGetMoreTheme.setOnClickListener(new GetMoreThemeClickListener(exitDialog, context));

        Window window = exitDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (screenWidth * 0.970f);
        // The window is square, with both sides set to 97% of the screen width.
        lp.height = (int) (screenWidth * 0.970f);
        window.setAttributes(lp);

        exitDialog.show();
        // The content view is set after show(), because show() installs the AlertDialog's own
        // layout.
        exitDialog.setContentView(dialogView);

        StatsHelper.trackEvent("more_dialog_new", "show", context.getPackageName());
	}
}
