/*
 * Shows a dialog from R.layout.dialog_sa with three app entries and a cancel button, backed by
 * persisted state. Each construction loads MarketSettings, bumps the display count and saves it
 * straight back, so the count grows even if show() later does nothing. The count decides whether
 * the opt-out checkbox stays in the layout. show() only displays the dialog while the stored flag
 * allows it, and the cancel button writes the checkbox state back into that flag. Item buttons
 * pass a package name to OSUtil.openSAAppPage and fall back to openSAAppPageWWW with the matching
 * URL if it throws.
 */
package com.fenberia.marketutils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.fenberia.fz.R;
import com.fenberia.fz.utils.OSUtil;

public class DialogSA extends Dialog implements OnClickListener {

    private Context mCtx;
    private boolean mShowTitle;

    private MarketSettings mSettings;

    public DialogSA(Context context, boolean bShowTitle) {
        super(context);
        this.mShowTitle = bShowTitle;
        // prepareLayout must run before prepareShowDialogCheckbox, which looks the checkbox up in
        // the inflated form.
        this.prepareLayout(context);
        this.mCtx = context;

        mSettings = new MarketSettings();
        mSettings.Internalize(mCtx);
        // Count trace: a stored 4 becomes 5 and is saved, so this instance keeps the checkbox,
        // since 5 is not below SHOW_COUNT_MIN.
        mSettings.mShowCount++;
        mSettings.Externalize(mCtx);

        prepareShowDialogCheckbox();
    }

    private void prepareShowDialogCheckbox() {
        // hide the "don't show again" checkbox until the dialog has been shown often enough
        CheckBox check = (CheckBox) findViewById(R.id.checkboxShowDialogId);
        if (check != null) {
            // Counts 1 to 4 remove the checkbox from the itemsId container; the cancel handler
            // then finds no checkbox, so mShowDialog is left unchanged.
            if (mSettings.mShowCount < MarketSettings.SHOW_COUNT_MIN) {
                LinearLayout rl = (LinearLayout) findViewById(R.id.itemsId);
                rl.removeView(check);
            } else {
                if (mSettings.mShowCount == MarketSettings.SHOW_COUNT_MIN) {
                }
            }
        }

    }

    private void prepareLayout(Context context) {
        this.requestWindowFeature(mShowTitle ? Window.FEATURE_LEFT_ICON : Window.FEATURE_NO_TITLE);

        if (mShowTitle)
            this.setTitle(context.getText(R.string.app_name));

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View form = inflater.inflate(R.layout.dialog_sa, null, false);
        this.setContentView(form);

        prepareButton(R.id.itemFZId);
        prepareButton(R.id.itemCvId);
        prepareButton(R.id.itemRecoId);
        prepareButton(R.id.cancelDialogButtonId);
    }

    @Override
    public void show() {

        // When the saved flag is false the call returns without showing anything, so callers can
        // call show() unconditionally.
        if (mSettings.mShowDialog) {
            super.show();

            if (mShowTitle) {
                getWindow().setFeatureDrawableResource(
                        Window.FEATURE_LEFT_ICON, R.drawable.app_icon);
            }
        }
    }

    private void prepareButton(int id) {
        View v = this.findViewById(id);
        if (v != null) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        String packageName = null;
        String url = null;
        switch (v.getId()) {
        case R.id.itemCvId:
            packageName = MARKET.CV_PACKAGE_NAME;
            url = MARKET.CV_URL_SA;
            break;
        case R.id.itemRecoId:
            packageName = MARKET.RECO_PACKAGE_NAME;
            url = MARKET.RECO_URL_SA;
            break;
        case R.id.itemFZId:
            packageName = MARKET.FZ_PACKAGE_NAME;
            url = MARKET.FZ_URL_SA;
            break;
        case R.id.cancelDialogButtonId:
            CheckBox check = (CheckBox) findViewById(R.id.checkboxShowDialogId);
            if (check != null) {
                mSettings.mShowDialog = !check.isChecked();
                mSettings.Externalize(mCtx);
            }

            this.dismiss();
            return;
        }

        try {
            OSUtil.openSAAppPage(mCtx, packageName);
        } catch (Exception e) {
            OSUtil.openSAAppPageWWW(mCtx, url);
        }
    }

}
